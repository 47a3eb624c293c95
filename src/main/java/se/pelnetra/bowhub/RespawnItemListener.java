/*
 * When a player respawns, waits two server ticks, then, if the player is still online and known to
 * the user manager, puts every menu item into its configured inventory slot.
 */
package se.pelnetra.bowhub;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnItemListener
implements Listener {

	private final BowHub plugin;

	public RespawnItemListener(BowHub plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		// Deferred so that the items are set after the respawn event has been handled. The online
		// check covers a player who quits during the delay.
		plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
			if (player.isOnline() && plugin.getUserManager().contains(player)) {
				for (MenuItem item : plugin.getItemManager().getItems())
					player.getInventory().setItem(item.getSlot(), item.getItemStack());
			}
		}, 2L);
	}
}
