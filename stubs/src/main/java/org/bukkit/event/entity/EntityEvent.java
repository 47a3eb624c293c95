// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityEvent).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public abstract class EntityEvent extends Event {

    /**
     * Shared by all entity events; Bukkit gives each event class its own.
     */
    private static final HandlerList handlers = new HandlerList();
    protected final Entity entity;

    protected EntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
