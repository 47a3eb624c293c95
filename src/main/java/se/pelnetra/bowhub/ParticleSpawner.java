package se.pelnetra.bowhub;

import org.bukkit.Location;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public interface ParticleSpawner {

  void spawnParticle(final ParticleType ParticleType, final Location location);

  void spawnParticleWithSpeed(final ParticleType ParticleType, final Location location,
      final double speed);

  void spawnParticleBurst(final ParticleType ParticleType, final Location location,
      final double speed, final int particles);

  void spawnParticleOffset(final ParticleType ParticleType, final Location location,
      final double xOff, final double yOff, final double zOff);

  void spawnParticleOffsetCount(final ParticleType ParticleType, final Location location,
      final double xOff, final double yOff, final double zOff, final int particles);

  void spawnParticleOffsetSpeed(final ParticleType ParticleType, final Location location,
      final double xOff, final double yOff, final double zOff, final double speed);

  void spawnParticleOffsetSpeedCount(final ParticleType ParticleType, final Location location,
      final double xOff, final double yOff, final double zOff, final double speed,
      final int particles);

  void spawnParticleDirection(final ParticleType ParticleType, final Location location,
      final Vector direction, final double speed);

  void spawnParticleDirectionCount(final ParticleType ParticleType, final Location location,
      final Vector direction, final double speed, final int particles);

  void spawnColoredParticle(final ParticleType ParticleType, final Location location,
      final int r, final int g, final int b, final double size);

  void spawnColoredParticleCount(final ParticleType ParticleType, final Location location,
      final int r, final int g, final int b, final double size, final int particles);

  void spawnSpecialEffect(final Location location, final double speed);

  void spawnItemParticle(final ParticleType ParticleType, final Location location,
      final double xOff, final double yOff, final double zOff, final ItemStack itemStack,
      final double speed);

  void spawnItemParticleCount(final ParticleType ParticleType, final Location location,
      final double xOff, final double yOff, final double zOff, final ItemStack itemStack,
      final double speed, final int particles);

  void spawnItemParticleDirection(final ParticleType ParticleType, final Location location,
      final Vector direction, final ItemStack itemStack, final double speed);

  void spawnItemParticleDirectionCount(final ParticleType ParticleType, final Location location,
      final Vector direction, final ItemStack itemStack, final double speed, final int particles);

  void spawnItemAt(final Location location, final double xOff, final double yOff,
      final double zOff, final ItemStack itemStack, final double speed);

  void spawnItemAtCount(final Location location, final double xOff, final double yOff,
      final double zOff, final ItemStack itemStack, final double speed, final int particles);

  void spawnItemFlow(final Location location, final Vector direction, final ItemStack itemStack,
      final double speed);

  void spawnItemFlowCount(final Location location, final Vector direction, final ItemStack itemStack,
      final double speed, final int particles);

  void spawnItem(final Location location, final ItemStack itemStack);

  void spawnFallingBlock(final Location location, final FallingBlock block);
}
