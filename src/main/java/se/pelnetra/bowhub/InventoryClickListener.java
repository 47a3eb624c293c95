/*
 * Cancels inventory clicks on a non-empty slot by a player the user manager marks active whenever
 * the clicked stack is similar to any item from the item manager, so those items cannot be moved.
 */
package se.pelnetra.bowhub;

import java.util.Iterator;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClickListener implements Listener {
   private final BowHub hub;

   public InventoryClickListener(BowHub hub) {
      this.hub = hub;
   }

   @EventHandler(
      ignoreCancelled = true
   )
   public void onInventoryClick(InventoryClickEvent e) {
      ItemStack currentItem = e.getCurrentItem();
      // Clicks on empty slots give no current item and are ignored.
      if (currentItem != null) {
         if (this.hub.getUserManager().isActive(e.getWhoClicked())) {
            Iterator<MenuItem> itemIterator = this.hub.getItemManager().getItems().iterator();

            MenuItem item;
            do {
               if (!itemIterator.hasNext()) {
                  return;
               }

               // The scan stops at the first item ItemUtil.isSimilar accepts; with no match the
               // method returns and the click goes through.
               item = itemIterator.next();
            } while(!ItemUtil.isSimilar(currentItem, item.getItemStack()));

            e.setCancelled(true);
         }

      }
   }
}
