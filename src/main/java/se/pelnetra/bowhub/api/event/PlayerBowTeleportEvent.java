/*
 * Cancellable Bukkit event that carries a player and a destination location for a bow teleport.
 * Listeners receive it through the shared handler list and can set the cancelled flag, which the
 * code that fired it can then check.
 */
package se.pelnetra.bowhub.api.event;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerBowTeleportEvent extends Event implements Cancellable {
    
    /**
     * Bukkit requires getHandlers and the static getHandlerList to return this one list shared by
     * every instance.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Location location;
    /**
     * Starts as false, so the event is uncancelled unless a listener changes it.
     */
    private boolean cancelled;
    
    public PlayerBowTeleportEvent(Player player, Location location) {
        this.player = player;
        this.location = location;
    }
    
    public Player getPlayer() {
        return player;
    }
    
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
   }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
