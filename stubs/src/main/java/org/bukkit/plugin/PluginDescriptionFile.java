// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.*;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Bukkit's does not extend FileConfiguration.
 */
public class PluginDescriptionFile
        extends FileConfiguration
{
    public PluginDescriptionFile(InputStream in) throws IOException { super(in); }
    public String getVersion() { return getString("version"); }
}
