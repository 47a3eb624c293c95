/*
 * Stops players in enabled worlds from moving any of the plugin's menu items into the off hand by
 * cancelling the swap.
 */
package se.pelnetra.bowhub;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;

public class SwapHandListener implements Listener {

    private final BowHub plugin;

    public SwapHandListener(BowHub bowHub) {
        plugin = bowHub;
    }

    /**
     * Because ignoreCancelled is set, swaps already cancelled by other handlers are skipped.
     */
    @EventHandler(ignoreCancelled = true)
    public void onSwapHandItems(PlayerSwapHandItemsEvent event) {
        Player player = event.getPlayer();
        UserManager userManager = plugin.getUserManager();
        if (!userManager.isInEnabledWorld(player)) {
            return;
        }
        ItemManager itemManager = plugin.getItemManager();
        for (MenuItem menuItem : itemManager.getItems()) {
            ItemStack itemStack = menuItem.getItemStack();
            // Only the item headed for the off hand is compared, and one match cancels the whole
            // swap.
            if (ItemUtil.isSimilar(itemStack, event.getOffHandItem())) {
                event.setCancelled(true);
                return;
            }
        }
    }

}
