// Stand-in for Bukkit's SkullMeta.
package org.bukkit.inventory.meta;

public class SkullMeta
        extends ItemMeta
{
    private String owner;

    /**
     * Returns void; Bukkit's returns boolean.
     */
    public void setOwner(String owner) { this.owner = owner; }
    public String toString() { return super.toString() + " owner=" + this.owner; }
}
