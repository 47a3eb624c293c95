/*
 * Implements ParticleSpawner on top of Bukkit's World.spawnParticle and playEffect. Each
 * ParticleType is mapped once, when the class loads, to the Bukkit Particle with the same name.
 * Most Count variants call the single-spawn method amount times, so zero or a negative amount
 * spawns nothing. Bukkit treats count 0 as one particle whose offsets are a motion vector, and a
 * positive count as that many particles spread randomly by the offsets.
 */
package se.pelnetra.bowhub;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ParticleSpawnerImpl implements ParticleSpawner {
	private static final Map<ParticleType, Particle> particleMap = new HashMap<>();

	static {
		// Particle.valueOf throws IllegalArgumentException if any ParticleType constant has no
		// Bukkit Particle of the same name, which makes class initialisation fail.
		Arrays.stream(ParticleType.values()).forEach(particleType -> particleMap.put(particleType, Particle.valueOf(particleType.name())));
	}

	@Override
	public void spawnParticle(ParticleType particle, Location location) {
		// Count 0 with no offsets spawns one particle at the location with no motion.
		location.getWorld().spawnParticle(particleMap.get(particle), location, 0);
	}

	@Override
	public void spawnParticleWithSpeed(ParticleType particle, Location location, double speed) {
		// speed goes into Bukkit's extra argument; the zero offsets give the count-0 particle no
		// direction for it to scale.
		location.getWorld().spawnParticle(particleMap.get(particle), location, 0, 0, 0, 0, speed);
	}

	@Override
	public void spawnParticleBurst(ParticleType particle, Location location, double speed, int burstAmount) {
		// A positive burstAmount spawns that many particles at the point, and speed scales their
		// random motion.
		location.getWorld().spawnParticle(particleMap.get(particle), location, burstAmount, 0, 0, 0, speed);
	}

	@Override
	public void spawnParticleOffset(ParticleType particle, Location location, double x, double y, double z) {
		// Count 1 makes x, y and z a random spread around the location rather than a direction.
		location.getWorld().spawnParticle(particleMap.get(particle), location, 1, x, y, z);
	}

	@Override
	public void spawnParticleOffsetCount(ParticleType particle, Location location, double x, double y, double z, int amount) {
		for (int i = 0; i < amount; i++) {
			spawnParticleOffset(particle, location, x, y, z);
		}
	}

	@Override
	public void spawnParticleOffsetSpeed(ParticleType particle, Location location, double x, double y, double z, double speed) {
		location.getWorld().spawnParticle(particleMap.get(particle), location, 1, x, y, z, speed);
	}

	@Override
	public void spawnParticleOffsetSpeedCount(ParticleType particle, Location location, double x, double y, double z, double speed, int amount) {
		for (int i = 0; i < amount; i++) {
			spawnParticleOffsetSpeed(particle, location, x, y, z, speed);
		}
	}

	@Override
	public void spawnParticleDirection(ParticleType particle, Location location, Vector direction, double speed) {
		// Count 0 turns the direction's components into the particle's velocity, scaled by speed;
		// the null data suits particles that take no extra data.
		location.getWorld().spawnParticle(particleMap.get(particle), location, 0, direction.getX(), direction.getY(), direction.getZ(), speed, null);
	}

	@Override
	public void spawnParticleDirectionCount(ParticleType particle, Location location, Vector direction, double speed, int amount) {
		for (int i = 0; i < amount; i++) {
			spawnParticleDirection(particle, location, direction, speed);
		}
	}

	@Override
	public void spawnColoredParticle(ParticleType particle, Location location, int red, int green, int blue, double size) {
		// Color.fromRGB throws if any channel lies outside 0 to 255; size is narrowed to float.
		Particle.DustOptions options = new Particle.DustOptions(Color.fromRGB(red, green, blue), (float) size);
		// DustOptions data only fits a dust-type particle, so the mapped Particle must be one for
		// Bukkit to accept it.
		location.getWorld().spawnParticle(particleMap.get(particle), location, 0, 0, 0, 0, 1.0, options);
	}

	@Override
	public void spawnColoredParticleCount(ParticleType particle, Location location, int red, int green, int blue, double size, int amount) {
		for (int i = 0; i < amount; i++) {
			spawnColoredParticle(particle, location, red, green, blue, size);
		}
	}

	@Override
	public void spawnNote(Location location, double noteColor) {
		// Count 0 makes Bukkit read noteColor, the x offset, as the note's colour value.
		location.getWorld().spawnParticle(Particle.NOTE,
				location, 0, noteColor, 0, 0);
	}

	@Override
	public void spawnItemParticle(ParticleType particle, Location location, double x, double y, double z, ItemStack stack, double speed) {
		// The block data comes from the item's material, for particle types that take block data.
		location.getWorld().spawnParticle(particleMap.get(particle), location, 0, x, y, z, speed, stack.getType().createBlockData());
	}

	@Override
	public void spawnItemParticleCount(ParticleType particle, Location location, double x, double y, double z, ItemStack stack, double speed, int amount) {
		for (int i = 0; i < amount; i++) {
			// Repeats spawnItemParticle's body inline, building new block data on each pass.
			location.getWorld().spawnParticle(particleMap.get(particle), location, 0, x, y, z, speed, stack.getType().createBlockData());
		}
	}

	@Override
	public void spawnItemParticleDirection(ParticleType particle, Location location, Vector direction, ItemStack stack, double speed) {
		location.getWorld().spawnParticle(particleMap.get(particle), location, 0, direction.getX(), direction.getY(), direction.getZ(), speed, stack.getType().createBlockData());
	}

	@Override
	public void spawnItemParticleDirectionCount(ParticleType particle, Location location, Vector direction, ItemStack stack, double speed, int amount) {
		for (int i = 0; i < amount; i++) {
			spawnItemParticleDirection(particle, location, direction, stack, speed);
		}
	}

	@Override
	public void spawnItemCrack(Location location, double x, double y, double z, ItemStack stack, double speed) {
		// ITEM_CRACK takes the ItemStack itself as data, and count 1 makes x, y and z a spread.
		location.getWorld().spawnParticle(particleMap.get(ParticleType.ITEM_CRACK), location, 1, x, y, z, speed, stack);
	}

	@Override
	public void spawnItemCrackCount(Location location, double x, double y, double z, ItemStack stack, double speed, int amount) {
		for (int i = 0; i < amount; i++) {
			spawnItemCrack(location, x, y, z, stack, speed);
		}
	}

	@Override
	public void spawnItemCrackDirection(Location location, Vector direction, ItemStack stack, double speed) {
		// Count 0 here uses the direction as velocity instead of a spread.
		location.getWorld().spawnParticle(particleMap.get(ParticleType.ITEM_CRACK), location, 0, direction.getX(), direction.getY(), direction.getZ(), speed, stack);
	}

	@Override
	public void spawnItemCrackDirectionCount(Location location, Vector direction, ItemStack stack, double speed, int amount) {
		for (int i = 0; i < amount; i++) {
			spawnItemCrackDirection(location, direction, stack, speed);
		}
	}

	@Override
	public void playItemStep(Location location, ItemStack stack) {
		// STEP_SOUND plays the block-break sound and particles for the given material.
		location.getWorld().playEffect(location, Effect.STEP_SOUND, stack.getType());
	}

	@Override
	public void playBlockStep(Location location, FallingBlock fallingBlock) {
		// Uses the material of the falling block's block data, not an item's.
		location.getWorld().playEffect(location, Effect.STEP_SOUND, fallingBlock.getBlockData().getMaterial());
	}
}
