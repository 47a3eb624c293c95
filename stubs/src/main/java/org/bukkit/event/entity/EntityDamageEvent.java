// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDamageEvent).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {

    /**
     * Only two causes here; Bukkit's DamageCause has many more.
     */
    public enum DamageCause {
        FALL,
        PROJECTILE
    }

    private final DamageCause cause;
    private boolean cancelled;

    public EntityDamageEvent(Entity damagee, DamageCause cause) {
        super(damagee);
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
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
