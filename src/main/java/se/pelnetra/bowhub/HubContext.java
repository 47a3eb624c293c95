/*
 * Registered by BowHub, it appends each joining player's id to UserManager's user list, which
 * isActive checks, and schedules an InventoryRefreshTask two ticks later with this context; getHub
 * and getSettings let code holding the context reach the plugin and the shoot listener's settings.
 */
package se.pelnetra.bowhub;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Adds joining players to the users and refreshes their hub items a moment later.
 */
public class HubContext implements Listener {

	private final BowHub hub;
	private final ConfigFile settings;

	public HubContext(BowHub hub, TeleportBowShootListener shootListener) {
		this.hub = hub;
		// Reuses the settings file the shoot listener already fetched.
		this.settings = TeleportBowShootListener.settingsOf(shootListener);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		hub.getUserManager().getUsers().add(player.getUniqueId());
		new InventoryRefreshTask(this, player).runTaskLater(hub, 2L);
	}

	static BowHub getHub(HubContext context) {
		return context.hub;
	}

	static ConfigFile getSettings(HubContext context) {
		return context.settings;
	}
}
