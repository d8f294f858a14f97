// Stand-in for the Minecraft server (Bukkit) and Vault, with a console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
        implements CommandSender
{
    public final File folder;
    public final Map<String, Command> commands = new HashMap<>();
    private final JavaPlugin vault;
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public Server(File folder, boolean vault) throws Exception
    {
        this.folder = folder;
        this.vault = vault ? new JavaPlugin() : null;
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
        plugin.server = this;
        plugin.description = description;
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
            this.commands.put(name.toString(), new Command(plugin));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception
    {
        Server server = new Server(new File("plugins"), true);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.run(in.nextLine());
    }

    public void run(String line) throws Exception
    {
        String[] words = line.trim().split(" +");
        String name = words[0];
        if (name.equals("kill"))
        {
            ItemStack item = new ItemStack(words.length > 3 ? Material.valueOf(words[3].toUpperCase()) : Material.AIR);
            if (words.length > 4) item.getItemMeta().setDisplayName(String.join(" ", Arrays.copyOfRange(words, 4, words.length)));
            Player killer = words.length > 2 ? new Player(words[2], null, item) : null;
            PlayerDeathEvent event = new PlayerDeathEvent(new Player(words[1], killer, null), words[1] + " died");
            // Events reach every public @EventHandler method whose parameter fits, found by
            // reflection and ignoring the priority order Bukkit applies.
            for (Listener listener : this.listeners.keySet())
                for (Method method : listener.getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                        method.invoke(listener, event);
            System.out.println(event.getDeathMessage());
            return;
        }
        CommandSender sender = this;
        if (name.startsWith("/"))
        {
            sender = new Player("Steve", null, null);
            name = name.substring(1);
        }
        Command command = this.commands.get(name);
        if (command == null) System.out.println("Unknown command: " + name);
        else command.executor.onCommand(sender, command, name, Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * These three return the server itself, where Bukkit returns a separate plugin manager,
     * services manager and console sender.
     */
    public Server getPluginManager() { return this; }
    public Server getServicesManager() { return this; }
    public Server getConsoleSender() { return this; }
    public JavaPlugin getPlugin(String name) { return name.equals("Vault") ? this.vault : null; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listeners.put(listener, plugin); }
    public void sendMessage(String message) { System.out.println(message); }
    public boolean hasPermission(String permission) { return true; }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) { return this.vault != null && type == Economy.class ? new RegisteredServiceProvider<>(type.cast(new Economy() {})) : null; }

    /**
     * Unlike Bukkit, no onDisable is called; only the plugin's listeners and commands are dropped.
     */
    public void disablePlugin(JavaPlugin plugin)
    {
        this.listeners.values().removeIf(plugin::equals);
        this.commands.values().removeIf(command -> command.executor == plugin);
    }
}
