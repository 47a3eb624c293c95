// Stand-in for the Bukkit API (org.bukkit.event.entity.PlayerDeathEvent).
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityEvent {

    private final List<ItemStack> drops;

    /**
     * Keeps no death message, unlike Bukkit's event.
     */
    public PlayerDeathEvent(Player player, List<ItemStack> drops) {
        super(player);
        this.drops = drops;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
