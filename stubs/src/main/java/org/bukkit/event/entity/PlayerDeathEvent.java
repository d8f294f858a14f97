// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * Has no drops or experience, unlike Bukkit's event.
 */
public class PlayerDeathEvent
{
    private final Player entity;
    private String deathMessage;

    public PlayerDeathEvent(Player entity, String deathMessage)
    {
        this.entity = entity;
        this.deathMessage = deathMessage;
    }

    public Player getEntity() { return this.entity; }
    public String getDeathMessage() { return this.deathMessage; }
    public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }
}
