package se.pelnetra.bowhub;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.ItemStack;

public class WorldChangeListener implements Listener {

    private final BowHub plugin;

    public WorldChangeListener(BowHub hub) {
        plugin = hub;
    }

    @EventHandler(ignoreCancelled = true)
    public void onWorldChange(PlayerChangedWorldEvent event) {
        Player player = event.getPlayer();
        // Check if the player is now outside the enabled worlds
        UserManager userManager = plugin.getUserManager();
        if (!userManager.isInEnabledWorld(player)) {
            // Remove items from user's inventory
            ItemManager itemManager = plugin.getItemManager();
            for (MenuItem item : itemManager.getItems()) {
                player.getInventory().setItem(item.getSlot(), new ItemStack(Material.AIR));
            }
        } else {
            // Check if the player came from a world that is not enabled
            if (userManager.isInEnabledWorld(player) && (!userManager.isEnabledWorld(event.getFrom()))) {
                // Give items to user
                ItemManager itemManager = plugin.getItemManager();
                for (MenuItem item : itemManager.getItems()) {
                    player.getInventory().setItem(item.getSlot(), item.getItemStack());
                }
            }
        }
    }

}
