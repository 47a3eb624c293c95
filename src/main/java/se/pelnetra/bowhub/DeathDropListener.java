/*
 * Removes the plugin's menu items from a player's death drops so they never land on the ground,
 * reading the current item list from the item manager on each death.
 */
package se.pelnetra.bowhub;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class DeathDropListener implements Listener {

    private final BowHub plugin;

    public DeathDropListener(BowHub hub) {
        plugin = hub;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // ItemUtil.isSimilar also compares amounts, so a drop whose count differs from the menu
        // item's stays in the list.
        event.getDrops().removeIf((drop) -> {
            for (MenuItem menuItem : plugin.getItemManager().getItems()) {
                ItemStack itemStack = menuItem.getItemStack();
                if (ItemUtil.isSimilar(drop, itemStack)) {
                    // The dropped item is one of the plugin's menu items, so it is not dropped
                    return true;
                }
            }
            return false;
        });
    }

}
