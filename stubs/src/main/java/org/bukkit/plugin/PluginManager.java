// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager): registers the listeners' handler methods
// and hands each event to the handlers of its type, in priority order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {

    /**
     * Bukkit rejects listeners of a disabled plug-in; this stub registers them regardless.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here; Bukkit also scans the listener class's own
        // non-public methods.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                HandlerList.register(new RegisteredListener(plugin, listener, method, handler));
            }
        }
    }

    public void callEvent(Event event) {
        for (RegisteredListener registered : HandlerList.getRegisteredListeners()) {
            if (!registered.method().getParameterTypes()[0].isInstance(event)
                    || registered.handler().ignoreCancelled() && event instanceof Cancellable
                    && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                registered.method().invoke(registered.listener(), event);
            } catch (ReflectiveOperationException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to "
                        + registered.plugin().getDescription().getFullName(), e);
            }
        }
    }
}
