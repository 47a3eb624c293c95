/*
 * Static front that forwards every particle and step-sound call to one ParticleSpawner chosen when
 * the class first loads. Callers stay the same whichever spawner runs, and the choice cannot
 * change afterwards because the field is final. Several names differ from the spawner methods they
 * reach, e.g. spawnCountSpeed calls spawnParticleBurst and spawnDirected calls
 * spawnParticleOffsetSpeed. Loading this class first initializes ServerVersion, which reads the
 * Bukkit server version, so it must not happen before the server exists.
 */
package se.pelnetra.bowhub;

import org.bukkit.Location;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Particles {
   /**
    * Checked in order: v1_21 or later gets ModernParticleSpawner, v1_13 up to before v1_21 gets
    * ParticleSpawnerImpl, exactly v1_8 gets ParticleSender, anything else FallbackParticleSpawner;
    * "later" means declared further down in MinecraftVersion, since ServerVersion compares
    * ordinals.
    */
   private static final ParticleSpawner spawner;

   public static void spawn(ParticleType particleType, Location location) {
      spawner.spawnParticle(particleType, location);
   }

   public static void spawnSpeed(ParticleType particleType, Location location, double speed) {
      spawner.spawnParticleWithSpeed(particleType, location, speed);
   }

   /**
    * The count is passed as one batch to the spawner, unlike the Count methods that the fallback
    * spawner turns into a loop.
    */
   public static void spawnCountSpeed(ParticleType particleType, Location location, double speed, int count) {
      spawner.spawnParticleBurst(particleType, location, speed, count);
   }

   public static void spawnOffset(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ) {
      spawner.spawnParticleOffset(particleType, location, offsetX, offsetY, offsetZ);
   }

   public static void spawnNote(Location location, double noteColor) {
      spawner.spawnNote(location, noteColor);
   }

   public static void spawnOffsetCount(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, int count) {
      spawner.spawnParticleOffsetCount(particleType, location, offsetX, offsetY, offsetZ, count);
   }

   public static void spawnDirected(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, double speed) {
      spawner.spawnParticleOffsetSpeed(particleType, location, offsetX, offsetY, offsetZ, speed);
   }

   public static void spawnDirectedCount(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, double speed, int count) {
      spawner.spawnParticleOffsetSpeedCount(particleType, location, offsetX, offsetY, offsetZ, speed, count);
   }

   /**
    * The vector gives the direction and speed scales it.
    */
   public static void spawnVector(ParticleType particleType, Location location, Vector vector, double speed) {
      spawner.spawnParticleDirection(particleType, location, vector, speed);
   }

   public static void spawnVectorCount(ParticleType particleType, Location location, Vector vector, double speed, int count) {
      spawner.spawnParticleDirectionCount(particleType, location, vector, speed, count);
   }

   public static void spawnItemData(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, ItemStack itemStack, double speed) {
      spawner.spawnItemParticle(particleType, location, offsetX, offsetY, offsetZ, itemStack, speed);
   }

   public static void spawnItemDataCount(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, ItemStack itemStack, double speed, int count) {
      spawner.spawnItemParticleCount(particleType, location, offsetX, offsetY, offsetZ, itemStack, speed, count);
   }

   public static void spawnVectorItem(ParticleType particleType, Location location, Vector vector, ItemStack itemStack, double speed) {
      spawner.spawnItemParticleDirection(particleType, location, vector, itemStack, speed);
   }

   public static void spawnVectorItemCount(ParticleType particleType, Location location, Vector vector, ItemStack itemStack, double speed, int count) {
      spawner.spawnItemParticleDirectionCount(particleType, location, vector, itemStack, speed, count);
   }

   /**
    * Channels are plain 0 to 255 ints; the spawner does any scaling.
    */
   public static void spawnColored(ParticleType particleType, Location location, int red, int green, int blue, double size) {
      spawner.spawnColoredParticle(particleType, location, red, green, blue, size);
   }

   public static void spawnColoredCount(ParticleType particleType, Location location, int red, int green, int blue, double size, int count) {
      spawner.spawnColoredParticleCount(particleType, location, red, green, blue, size, count);
   }

   public static void spawnItemCrack(Location location, double offsetX, double offsetY, double offsetZ, ItemStack itemStack, double speed) {
      spawner.spawnItemCrack(location, offsetX, offsetY, offsetZ, itemStack, speed);
   }

   public static void spawnItemCrackCount(Location location, double offsetX, double offsetY, double offsetZ, ItemStack itemStack, double speed, int count) {
      spawner.spawnItemCrackCount(location, offsetX, offsetY, offsetZ, itemStack, speed, count);
   }

   public static void spawnItemCrackVector(Location location, Vector vector, ItemStack itemStack, double speed) {
      spawner.spawnItemCrackDirection(location, vector, itemStack, speed);
   }

   public static void spawnItemCrackVectorCount(Location location, Vector vector, ItemStack itemStack, double speed, int count) {
      spawner.spawnItemCrackDirectionCount(location, vector, itemStack, speed, count);
   }

   /**
    * Plays the step sound for the item's material rather than a particle.
    */
   public static void playItemStep(Location location, ItemStack itemStack) {
      spawner.playItemStep(location, itemStack);
   }

   public static void playBlockStep(Location location, FallingBlock fallingBlock) {
      spawner.playBlockStep(location, fallingBlock);
   }

   static {
      // Picks the particle implementation that matches the running server version
      spawner = ServerVersion.isAtLeast(MinecraftVersion.v1_21) ? new ModernParticleSpawner() : (ServerVersion.isAtLeast(MinecraftVersion.v1_13) ? new ParticleSpawnerImpl() : (ServerVersion.isExactly(MinecraftVersion.v1_8) ? new ParticleSender() : new FallbackParticleSpawner()));
   }
}
