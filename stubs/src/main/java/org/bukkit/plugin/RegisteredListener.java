// Stand-in for the Bukkit API (org.bukkit.plugin.RegisteredListener): one handler method of a listener
// that a plug-in registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * A record here; Bukkit's RegisteredListener is a class.
 */
public record RegisteredListener(Plugin plugin, Listener listener, Method method, EventHandler handler) {
}
