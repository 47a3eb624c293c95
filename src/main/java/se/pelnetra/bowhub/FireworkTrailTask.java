/*
 * Spawns eight firework-spark particles at the player's location on each run for 25 runs
 * (ticksLeft counts down from 24 through 0), then cancels itself; it also cancels as soon as the
 * player is offline.
 */
package se.pelnetra.bowhub;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class FireworkTrailTask extends BukkitRunnable {
	int ticksLeft = 24;
	final Player player;
	final ArrowListener owner;

	FireworkTrailTask(ArrowListener owner, Player player) {
		this.owner = owner;
		this.player = player;
	}

	public void run() {
		if (ticksLeft >= 0 && player.isOnline()) {
			Particles.spawnDirectedCount(ParticleType.FIREWORKS_SPARK, player.getLocation(), 0, 0, 0, 0.01f, 8);
			--ticksLeft;
		} else {
			cancel();
		}
	}
}
