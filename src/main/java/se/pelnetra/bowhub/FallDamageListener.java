/*
 * Cancels fall damage for players while the plugin's user manager reports them in an enabled
 * world, leaving other damage causes, non-player entities and players elsewhere untouched.
 */
package se.pelnetra.bowhub;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDamageListener implements Listener {
  private final BowHub plugin;

  public FallDamageListener(BowHub plugin) {
    this.plugin = plugin;
  }

  /**
   * ignoreCancelled skips events another listener has already cancelled, so this handler only ever
   * sets the flag to true.
   */
  @EventHandler(ignoreCancelled = true)
  public void onEntityDamage(EntityDamageEvent event) {
    Entity entity = event.getEntity();

    if (entity instanceof Player) {
      if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
        if (this.plugin.getUserManager().isInEnabledWorld(entity)) {
          event.setCancelled(true);
        }
      }
    }
  }
}
