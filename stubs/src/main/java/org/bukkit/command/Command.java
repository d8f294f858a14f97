// Stand-in for Bukkit's Command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command
{
    /**
     * The executor is a whole plugin, where Bukkit's PluginCommand takes any CommandExecutor.
     */
    public JavaPlugin executor;

    public Command(JavaPlugin executor) { this.executor = executor; }
    public void setExecutor(JavaPlugin executor) { this.executor = executor; }
}
