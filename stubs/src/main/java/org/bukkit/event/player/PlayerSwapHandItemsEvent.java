// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerSwapHandItemsEvent).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerSwapHandItemsEvent extends PlayerEvent implements Cancellable {

    private final ItemStack offHandItem;
    private boolean cancelled;

    /**
     * Unlike Bukkit's event, this stub holds no main-hand item and has no setters for either item.
     */
    public PlayerSwapHandItemsEvent(Player player, ItemStack offHandItem) {
        super(player);
        this.offHandItem = offHandItem;
    }

    public ItemStack getOffHandItem() {
        return offHandItem;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
