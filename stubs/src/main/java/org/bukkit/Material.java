// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material
{
    AIR, SKULL_ITEM, DIAMOND_SWORD, IRON_AXE, BOW
}
