/*
 * Implements ParticleSpawner directly on World.spawnParticle and World.playEffect, turning each
 * ParticleType into the Bukkit Particle of the same name through a map built once at class load.
 * The single-spawn methods differ only in the count, offset, speed and data they pass; most count
 * variants loop and call their single form count times, so each particle is a separate
 * spawnParticle call. Particles chooses this spawner when none of the version-specific ones
 * applies.
 */
package se.pelnetra.bowhub;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class FallbackParticleSpawner implements ParticleSpawner {
   /**
    * Filled by the static block; if any ParticleType name has no Bukkit Particle, valueOf throws
    * and the class fails to initialize.
    */
   private static final Map<ParticleType, Particle> particleMap = new HashMap<>();

   @Override
   public void spawnParticle(ParticleType particleType, Location location) {
      // A count of zero makes the client read the offset arguments as motion instead of spread;
      // here the motion is all zero, so one particle appears at rest.
      location.getWorld().spawnParticle(particleMap.get(particleType), location, 0);
   }

   @Override
   public void spawnParticleWithSpeed(ParticleType particleType, Location location, double speed) {
      location.getWorld().spawnParticle(particleMap.get(particleType), location, 0, 0.0, 0.0, 0.0, speed);
   }

   @Override
   public void spawnParticleBurst(ParticleType particleType, Location location, double speed, int count) {
      // With a positive count the zero offsets give no spread, and speed is passed as the extra
      // value, e.g. count 10 at speed 0.1 spawns ten particles at the location.
      location.getWorld().spawnParticle(particleMap.get(particleType), location, count, 0.0, 0.0, 0.0, speed);
   }

   @Override
   public void spawnParticleOffset(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ) {
      // Count 1 makes the offsets a random spread around the location, with no speed given.
      location.getWorld().spawnParticle(particleMap.get(particleType), location, 1, offsetX, offsetY, offsetZ);
   }

   @Override
   public void spawnParticleOffsetCount(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, int count) {
      for(int i = 0; i < count; ++i) {
         // A count of zero or less spawns nothing, since the loop body never runs.
         this.spawnParticleOffset(particleType, location, offsetX, offsetY, offsetZ);
      }

   }

   @Override
   public void spawnParticleOffsetSpeed(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, double speed) {
      location.getWorld().spawnParticle(particleMap.get(particleType), location, 1, offsetX, offsetY, offsetZ, speed);
   }

   @Override
   public void spawnParticleOffsetSpeedCount(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, double speed, int count) {
      for(int i = 0; i < count; ++i) {
         this.spawnParticleOffsetSpeed(particleType, location, offsetX, offsetY, offsetZ, speed);
      }

   }

   @Override
   public void spawnParticleDirection(ParticleType particleType, Location location, Vector vector, double speed) {
      // Count zero turns the vector into the motion direction scaled by speed; null is passed as
      // the particle data.
      location.getWorld().spawnParticle(particleMap.get(particleType), location, 0, vector.getX(), vector.getY(), vector.getZ(), speed, null);
   }

   @Override
   public void spawnParticleDirectionCount(ParticleType particleType, Location location, Vector vector, double speed, int count) {
      for(int i = 0; i < count; ++i) {
         this.spawnParticleDirection(particleType, location, vector, speed);
      }

   }

   /**
    * Channels are scaled to 0..1 and passed through the offset slots with count zero, e.g. green
    * 128 becomes 128/255, about 0.502; the extra value is fixed at 1.0.
    */
   @Override
   public void spawnColoredParticle(ParticleType particleType, Location location, int red, int green, int blue, double size) {
      // A red value of zero is sent as the smallest normal float instead of 0
      location.getWorld().spawnParticle(particleMap.get(particleType), location, 0, red == 0 ? Float.MIN_NORMAL : red / 255.0F, green / 255.0F, blue / 255.0F, 1.0);
   }

   @Override
   public void spawnColoredParticleCount(ParticleType particleType, Location location, int red, int green, int blue, double size, int count) {
      for(int i = 0; i < count; ++i) {
         this.spawnColoredParticle(particleType, location, red, green, blue, size);
      }

   }

   @Override
   public void spawnNote(Location location, double noteColor) {
      // With count zero the note colour goes in the X offset, where the client reads it as the
      // colour value.
      location.getWorld().spawnParticle(Particle.NOTE, location, 0, noteColor, 0.0, 0.0);
   }

   @Override
   public void spawnItemParticle(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, ItemStack itemStack, double speed) {
      // The stack's MaterialData, not the stack itself, is passed as particle data.
      location.getWorld().spawnParticle(particleMap.get(particleType), location, 0, offsetX, offsetY, offsetZ, speed, itemStack.getData());
   }

   @Override
   public void spawnItemParticleCount(ParticleType particleType, Location location, double offsetX, double offsetY, double offsetZ, ItemStack itemStack, double speed, int count) {
      for(int i = 0; i < count; ++i) {
         // Spawns directly instead of calling spawnItemParticle, with the same arguments each
         // iteration.
         location.getWorld().spawnParticle(particleMap.get(particleType), location, 0, offsetX, offsetY, offsetZ, speed, itemStack.getData());
      }

   }

   @Override
   public void spawnItemParticleDirection(ParticleType particleType, Location location, Vector vector, ItemStack itemStack, double speed) {
      location.getWorld().spawnParticle(particleMap.get(particleType), location, 0, vector.getX(), vector.getY(), vector.getZ(), speed, itemStack.getData());
   }

   @Override
   public void spawnItemParticleDirectionCount(ParticleType particleType, Location location, Vector vector, ItemStack itemStack, double speed, int count) {
      for(int i = 0; i < count; ++i) {
         this.spawnItemParticleDirection(particleType, location, vector, itemStack, speed);
      }

   }

   @Override
   public void spawnItemCrack(Location location, double offsetX, double offsetY, double offsetZ, ItemStack itemStack, double speed) {
      // Passes the ItemStack itself as data with count 1, so offsets act as spread around the
      // location.
      location.getWorld().spawnParticle(particleMap.get(ParticleType.ITEM_CRACK), location, 1, offsetX, offsetY, offsetZ, speed, itemStack);
   }

   @Override
   public void spawnItemCrackCount(Location location, double offsetX, double offsetY, double offsetZ, ItemStack itemStack, double speed, int count) {
      for(int i = 0; i < count; ++i) {
         this.spawnItemCrack(location, offsetX, offsetY, offsetZ, itemStack, speed);
      }

   }

   @Override
   public void spawnItemCrackDirection(Location location, Vector vector, ItemStack itemStack, double speed) {
      // Count zero makes the vector the motion of the single item particle, scaled by speed.
      location.getWorld().spawnParticle(particleMap.get(ParticleType.ITEM_CRACK), location, 0, vector.getX(), vector.getY(), vector.getZ(), speed, itemStack);
   }

   @Override
   public void spawnItemCrackDirectionCount(Location location, Vector vector, ItemStack itemStack, double speed, int count) {
      for(int i = 0; i < count; ++i) {
         this.spawnItemCrackDirection(location, vector, itemStack, speed);
      }

   }

   @Override
   public void playItemStep(Location location, ItemStack itemStack) {
      // The step-sound effect takes a Material as data, here the item's type.
      location.getWorld().playEffect(location, Effect.STEP_SOUND, itemStack.getType());
   }

   @Override
   public void playBlockStep(Location location, FallingBlock fallingBlock) {
      // Uses the falling block's material so the sound matches that block.
      location.getWorld().playEffect(location, Effect.STEP_SOUND, fallingBlock.getMaterial());
   }

   static {
      // Maps each particle type to the Bukkit particle of the same name
      Arrays.stream(ParticleType.values()).forEach((p) -> {
         particleMap.put(p, Particle.valueOf(p.name()));
      });
   }
}
