// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
    public Server server;
    public PluginDescriptionFile description;
    private FileConfiguration config;

    public Server getServer() { return this.server; }
    public PluginDescriptionFile getDescription() { return this.description; }
    public Command getCommand(String name) { return this.server.commands.get(name); }
    public void saveDefaultConfig() { getConfig(); }
    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public FileConfiguration getConfig()
    {
        if (this.config == null) reloadConfig();
        return this.config;
    }

    public void reloadConfig()
    {
        File file = new File(this.server.folder, this.description.getString("name") + "/config.yml");
        try
        {
            file.getParentFile().mkdirs();
            // Unlike Bukkit, reloading writes the bundled config to disk when absent; Bukkit only
            // does that in saveDefaultConfig.
            if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            this.config = new FileConfiguration(new FileInputStream(file));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
