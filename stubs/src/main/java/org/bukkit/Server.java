// Stand-in for the Bukkit API (org.bukkit.Server): what the plug-in asks of the server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    String getName();

    String getVersion();

    String getBukkitVersion();

    boolean getOnlineMode();

    Logger getLogger();

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayerExact(String name);

    OfflinePlayer getOfflinePlayer(String name);
}
