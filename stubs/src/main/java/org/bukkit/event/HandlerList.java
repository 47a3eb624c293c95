// Stand-in for the Bukkit API (org.bukkit.event.HandlerList): the server keeps every registered handler
// method in one list, in priority order.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {

    /**
     * One static list serves every event type; Bukkit keeps one list per event class.
     */
    private static final List<RegisteredListener> handlers = new ArrayList<>();

    public static synchronized void register(RegisteredListener listener) {
        handlers.add(listener);
        handlers.sort(Comparator.comparing(handler -> handler.handler().priority()));
    }

    public static synchronized List<RegisteredListener> getRegisteredListeners() {
        return new ArrayList<>(handlers);
    }

    public static synchronized void unregisterAll(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }
}
