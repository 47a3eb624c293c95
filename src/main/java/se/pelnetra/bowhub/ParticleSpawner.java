/*
 * Declares one contract for spawning particles at a Location, with each method fixing a different
 * set of controls: plain, speed, burst count, per-axis offset, direction vector, RGB color with
 * size, note color, item stack or falling block. Callers pick the overload whose parameters match
 * the effect they need; overloads ending in Count add a particle count to an otherwise identical
 * call.
 */
package se.pelnetra.bowhub;

import org.bukkit.Location;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public interface ParticleSpawner {

  void spawnParticle(final ParticleType type, final Location location);

  void spawnParticleWithSpeed(final ParticleType type, final Location location,
      final double speed);

  /**
   * Burst takes both a speed and a particle count, where spawnParticleWithSpeed takes the speed
   * alone.
   */
  void spawnParticleBurst(final ParticleType type, final Location location,
      final double speed, final int particles);

  void spawnParticleOffset(final ParticleType type, final Location location,
      final double xOff, final double yOff, final double zOff);

  void spawnParticleOffsetCount(final ParticleType type, final Location location,
      final double xOff, final double yOff, final double zOff, final int particles);

  void spawnParticleOffsetSpeed(final ParticleType type, final Location location,
      final double xOff, final double yOff, final double zOff, final double speed);

  void spawnParticleOffsetSpeedCount(final ParticleType type, final Location location,
      final double xOff, final double yOff, final double zOff, final double speed,
      final int particles);

  /**
   * Direction variants take one Vector in place of the three per-axis offsets, always paired with
   * a speed.
   */
  void spawnParticleDirection(final ParticleType type, final Location location,
      final Vector direction, final double speed);

  void spawnParticleDirectionCount(final ParticleType type, final Location location,
      final Vector direction, final double speed, final int particles);

  /**
   * Color is passed as three separate ints r, g and b plus a size double; the interface puts no
   * range on any of them.
   */
  void spawnColoredParticle(final ParticleType type, final Location location,
      final int r, final int g, final int b, final double size);

  void spawnColoredParticleCount(final ParticleType type, final Location location,
      final int r, final int g, final int b, final double size, final int particles);

  /**
   * spawnNote takes no ParticleType, and its color arrives as a single double.
   */
  void spawnNote(final Location location, final double noteColor);

  void spawnItemParticle(final ParticleType type, final Location location,
      final double xOff, final double yOff, final double zOff, final ItemStack itemStack,
      final double speed);

  void spawnItemParticleCount(final ParticleType type, final Location location,
      final double xOff, final double yOff, final double zOff, final ItemStack itemStack,
      final double speed, final int particles);

  void spawnItemParticleDirection(final ParticleType type, final Location location,
      final Vector direction, final ItemStack itemStack, final double speed);

  void spawnItemParticleDirectionCount(final ParticleType type, final Location location,
      final Vector direction, final ItemStack itemStack, final double speed, final int particles);

  /**
   * Item crack variants drop the ParticleType parameter that spawnItemParticle takes and otherwise
   * share its offset, item and speed parameters.
   */
  void spawnItemCrack(final Location location, final double xOff, final double yOff,
      final double zOff, final ItemStack itemStack, final double speed);

  void spawnItemCrackCount(final Location location, final double xOff, final double yOff,
      final double zOff, final ItemStack itemStack, final double speed, final int particles);

  void spawnItemCrackDirection(final Location location, final Vector direction, final ItemStack itemStack,
      final double speed);

  void spawnItemCrackDirectionCount(final Location location, final Vector direction, final ItemStack itemStack,
      final double speed, final int particles);

  /**
   * Step effects take only a location plus an ItemStack or a FallingBlock, with no speed or count.
   */
  void playItemStep(final Location location, final ItemStack itemStack);

  void playBlockStep(final Location location, final FallingBlock block);
}
