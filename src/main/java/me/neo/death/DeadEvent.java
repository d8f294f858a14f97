/*
 * Bukkit plugin that, when a player is killed by another player, gives the killer a head item
 * named after the victim and replaces the death message with one naming the weapon used. It also
 * answers the pr command with help, version and reload pages. The prefix and two colour fields are
 * read from the config on enable and on reload, and every message is built from them. Enabling
 * fails, and the plugin disables itself, unless Vault is installed and an Economy provider is
 * registered.
 */
package me.neo.death;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class DeadEvent
        extends JavaPlugin
        implements Listener
{
    /**
     * Already colour-translated; set in onEnable and reload, then read by onCommand and
     * onPlayerDeath.
     */
    public String prefix;
    /**
     * Set only when Vault is present and an Economy provider is registered.
     */
    public Economy economy;
    public String color1;
    public String color2;
    
    public void onEnable()
    {
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        
        getCommand("pr").setExecutor(this);
        getServer().getPluginManager().registerEvents(this, this);
    
        // Turns '&' colour codes into section-sign codes, before the Vault check so its message has
        // the prefix.
        this.prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.prefix"));
        this.color1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.color1"));
        this.color2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.color2"));
    
        boolean foundVault = false;
        // Vault being installed is not enough: without a registered Economy provider, foundVault
        // stays false and the plugin is disabled.
        if (getServer().getPluginManager().getPlugin("Vault") != null)
        {
            RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
            if (rsp != null)
            {
                this.economy = rsp.getProvider();
                foundVault = true;
            }
        }
        if (!foundVault)
        {
            getServer().getConsoleSender().sendMessage(this.prefix + "Please install Vault.");
            getServer().getPluginManager().disablePlugin(this);
            // Returning here skips the rest of setup, so prisonriotversion gets its executor only
            // when Vault was found.
            return;
        }
        getServer().getConsoleSender().sendMessage("Skull Hunter Enabled");
    
        // Both commands go to onCommand.
        getCommand("prisonriotversion").setExecutor(this);
    }
    
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Any arguments typed after prisonriotversion are replaced, so "/prisonriotversion reload"
        // still shows the version page.
        if (label.equalsIgnoreCase("prisonriotversion"))
        {
            args = new String[] { "version" };
        }
        // Empty arguments or "help" in any case show the help page; later branches can then safely
        // read args[0].
        if ((args.length == 0) || (args[0].equalsIgnoreCase("Help")))
        {
            sender.sendMessage(this.color1 + "=======" + this.prefix + this.color1 + "=======");
            sender.sendMessage(this.color1 + "Available commands:");
            sender.sendMessage(this.color2 + "/pr | pr help" + this.color1 + " Get all commands available.");
            sender.sendMessage(this.color2 + "/pr reload" + this.color1 + " reloads the config.");
            sender.sendMessage(this.color2 + "/pr version" + this.color1 + " shows the plugin version.");
            sender.sendMessage(this.color1 + "=======" + this.prefix + this.color1 + "=======");
            
            return true;
        }
        if (args[0].equalsIgnoreCase("version"))
        {
            String version = getDescription().getVersion();
            
            sender.sendMessage(this.color1 + "=======" + this.prefix + this.color1 + "=======");
            sender.sendMessage(this.color1 + "Version: " + this.color2 + version);
            sender.sendMessage(this.color1 + "Made by: " + this.color2 + "SkullSmith");
            sender.sendMessage(this.color1 + "=======" + this.prefix + this.color1 + "=======");
            
            return true;
        }
        if (args[0].equalsIgnoreCase("reload"))
        {
            // Only reload needs pr.manage; help and version are open to every sender, and each
            // branch returns true so Bukkit never prints its usage text.
            if (!sender.hasPermission("pr.manage"))
            {
                sender.sendMessage(this.prefix + " insufficient permission.");
                return true;
            }
            // The file must be re-read before reload() translates the settings, otherwise the old
            // values would be translated again.
            reloadConfig();
            reload();
            sender.sendMessage(this.prefix + this.color1 + " Config has been reloaded");
            return true;
        }
        sender.sendMessage("unknown command. /pr help");
        
        return true;
    }
    
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event)
    {
        Player killer = event.getEntity().getKiller();
        // Deaths with no player killer, such as falls, leave the default message and give no head.
        if (killer == null) {
            return;
        }
        String killername = killer.getName();
        String victimname = event.getEntity().getName();
        
        ItemStack item = killer.getItemInHand();
        String name;
        if ((item == null) || (item.getType().equals(Material.AIR)))
        {
            name = "their fist";
        }
        else
        {
            ItemMeta meta = item.getItemMeta();
            // A custom item name is shown as it is, colour codes included.
            if (meta.getDisplayName() != null)
            {
                name = meta.getDisplayName();
            }
            else
            {
                // Turn the material name into capitalised words, e.g. DIAMOND_SWORD -> Diamond Sword
                name = item.getType().toString();
                String[] words = name.split("_");
                StringBuilder wordstacker = new StringBuilder();
                for (String word : words)
                {
                    // The first letter stays upper case as in the enum name, and the rest is
                    // lowercased.
                    word = word.toCharArray()[0] + word.substring(1, word.length()).toLowerCase();
                    wordstacker.append(word).append("_");
                }
                // Every word is followed by an underscore, so DIAMOND_SWORD becomes
                // "Diamond_Sword_", then "Diamond Sword" once the trailing space is trimmed.
                name = wordstacker.toString();
                name = name.replaceAll("_", " ").trim();
            }
        }
        ItemStack skull = new ItemStack(Material.SKULL_ITEM);
        // Data value 3 picks the player-head variant of SKULL_ITEM; setOwner then gives the head
        // the victim's skin.
        skull.setDurability((short)3);
        SkullMeta meta = (SkullMeta)skull.getItemMeta();
        meta.setDisplayName(victimname + "'s head");
        List<String> lore = new ArrayList<>();
        lore.add(this.color1 + "Couldnt keep his head");
        meta.setLore(lore);
        meta.setOwner(victimname);
        skull.setItemMeta(meta);
        killer.getInventory().addItem(skull);
        // Resends the inventory to the client so the new head shows at once.
        killer.updateInventory();
        
        // For example, if Steve kills Alex with an unnamed DIAMOND_SWORD, this gives "Alex was
        // killed by Steve using Diamond Sword and got their head", with the names and weapon in
        // color2 and the rest in color1.
        String message = this.color2 + victimname + this.color1 + " was killed by " + this.color2 + killername + this.color1 + " using " + this.color2 + name + this.color1 + " and got their head";
        
        // Replaces the server's default death broadcast, with the prefix in front.
        event.setDeathMessage(this.prefix + message);
    }
    
    /**
     * Repeats onEnable's config steps without the Vault check or listener registration;
     * copyDefaults fills in missing keys from the bundled defaults, and saveDefaultConfig writes
     * the file only if it is absent.
     */
    public void reload()
    {
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        
        getCommand("pr").setExecutor(this);
    
        this.prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.prefix"));
        this.color1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.color1"));
        this.color2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.color2"));
    }
}
