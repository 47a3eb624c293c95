/*
 * Removes a quitting player's entry, keyed by unique id, from the user manager's users.
 */
package se.pelnetra.bowhub;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	private final BowHub hub;

	public QuitListener(BowHub hub) {
		this.hub = hub;
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		// If the player has no entry, remove leaves the users unchanged.
		hub.getUserManager().getUsers().remove(event.getPlayer().getUniqueId());
	}
}
