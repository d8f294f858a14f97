// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemStack
{
    private final Material type;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type)
    {
        this.type = type;
        this.meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public Material getType() { return this.type; }
    public void setDurability(short durability) { this.durability = durability; }
    /**
     * Returns the meta itself, where Bukkit returns a copy.
     */
    public ItemMeta getItemMeta() { return this.meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    public String toString() { return this.type + ":" + this.durability + this.meta; }
}
