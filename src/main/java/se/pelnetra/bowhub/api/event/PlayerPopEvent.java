/*
 * Cancellable Bukkit event that pairs the player doing the popping with the player being popped.
 * Listeners can veto it by setting the cancelled flag.
 */
package se.pelnetra.bowhub.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerPopEvent extends Event implements Cancellable {
    
    /**
     * Static, so every instance and getHandlerList share the single registration list Bukkit
     * expects per event class.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player popper;
    private final Player popped;
    private boolean cancelled;
     
    public PlayerPopEvent(Player popper, Player popped) {
        this.popper = popper;
        this.popped = popped;
    }
    
    public Player getPopper() {
        return popper;
    }
    
    public Player getPopped() {
        return popped;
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
    
    /**
     * Static accessor Bukkit uses to register listeners for this event class.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
