// Stand-in for Bukkit's Player, who is no operator and is its own inventory.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player
        implements CommandSender
{
    private final String name;
    private final Player killer;
    private final ItemStack hand;
    private final List<ItemStack> inventory = new ArrayList<>();

    public Player(String name, Player killer, ItemStack hand)
    {
        this.name = name;
        this.killer = killer;
        this.hand = hand;
    }

    public String getName() { return this.name; }
    public Player getKiller() { return this.killer; }
    public ItemStack getItemInHand() { return this.hand; }
    public Player getInventory() { return this; }
    public void addItem(ItemStack... items) { Collections.addAll(this.inventory, items); }
    /**
     * Prints the list, where Bukkit resends the inventory to the client.
     */
    public void updateInventory() { System.out.println(this.name + "'s inventory: " + this.inventory); }
    public void sendMessage(String message) { System.out.println(this.name + ": " + message); }
    public boolean hasPermission(String permission) { return false; }
}
