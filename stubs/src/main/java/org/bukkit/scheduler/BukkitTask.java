// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitTask): a task that a plug-in scheduled.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * A class here; Bukkit's BukkitTask is an interface, also offering getTaskId and isCancelled.
 */
public class BukkitTask {

    private final BukkitScheduler scheduler;
    private final Plugin owner;
    private final Runnable task;
    private final long delay;
    private final long period;

    BukkitTask(BukkitScheduler scheduler, Plugin owner, Runnable task, long delay, long period) {
        this.scheduler = scheduler;
        this.owner = owner;
        this.task = task;
        this.delay = delay;
        this.period = period;
    }

    public Plugin getOwner() {
        return owner;
    }

    public void cancel() {
        scheduler.cancel(this);
    }
}
