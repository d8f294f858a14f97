// Stand-in for Bukkit's FileConfiguration, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private Object map;

    public FileConfiguration(InputStream in) throws IOException
    {
        try (InputStream stream = in)
        {
            this.map = new Yaml().load(stream);
        }
    }

    public FileConfiguration options() { return this; }
    // Defaults only matter on saving, which the plugin never does.
    public FileConfiguration copyDefaults(boolean copy) { return this; }
    public String getString(String path) { return Objects.toString(get(path), null); }

    public Object get(String path)
    {
        Object value = this.map;
        for (String key : path.split("\\."))
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }
}
