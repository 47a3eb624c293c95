/*
 * Cancels a player's bow shot when the bow fired equals the primary item's stack from the hub's
 * item manager and the sword plugin's API reports that player in PvP mode.
 */
package se.pelnetra.bowhub;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

import se.pelnetra.hubpvpsword.api.HubPvPSwordAPI;

public class BowShootListener implements Listener {
   private final BowHub hub;

   public BowShootListener(BowHub hub) {
      this.hub = hub;
   }

   @EventHandler(
      priority = EventPriority.LOW,
      ignoreCancelled = true
   )
   public void onEntityShootBow(EntityShootBowEvent e) {
      // ItemStack equality also compares amount, durability and meta, so only a stack identical to
      // the primary item counts; a similar bow still shoots.
      if (e.getEntity() instanceof Player && e.getBow() != null && e.getBow().equals(this.hub.getItemManager().getPrimary().getItemStack()) && HubPvPSwordAPI.isInPvPMode((Player)e.getEntity())) {
         e.setCancelled(true);
      }

   }
}
