// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler): keeps the tasks that plug-ins
// schedule until they are cancelled. The stand-in server has no game loop, so no task comes due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> pending = new ArrayList<>();

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period);
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        // Kept like a synchronous timer; Bukkit would run it off the main thread.
        return schedule(plugin, task, delay, period);
    }

    private synchronized BukkitTask schedule(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(this, plugin, task, delay, period);
        pending.add(scheduled);
        return scheduled;
    }

    synchronized void cancel(BukkitTask task) {
        pending.remove(task);
    }

    public synchronized void cancelTasks(Plugin plugin) {
        pending.removeIf(task -> task.getOwner() == plugin);
    }
}
