/*
 * Spawns particles through the Bukkit Particle API: a static block rebuilds a two-entry string
 * table and uses it to map every ParticleType to a Particle by rewriting the enum name, and each
 * method looks up that Particle and calls spawnParticle on the location's world. Methods ending in
 * Count repeat their single-spawn sibling, while spawnParticleBurst passes amount to the server in
 * one call. Count 0 makes the server read the three offsets as motion; count 1 or more makes them
 * a random spread.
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

public class ModernParticleSpawner implements ParticleSpawner {

    /**
     * Filled once at class load; if a rewritten name is no Particle constant, Particle.valueOf
     * throws and the class fails to load.
     */
    private static final Map<ParticleType, Particle> particles;

	/**
	 * Used only by the mapping below: the text to search for in a ParticleType name, then its
	 * replacement.
	 */
	private static final String[] strings;

    static {
		// decodes the packed strings; each chunk is preceded by its length
		String[] decoded = new String[2];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		// Its char code is the first chunk's length; each later length is the char following the
		// previous chunk.
		char chunkLength = '\n';
		// Starts at -1 because pos is incremented before each read, which steps over the length
		// char of later chunks.
		int pos = -1;
		while (true) {
			pos++;
			decoded[index++] = decodeString(decodeChars(packed.substring(pos, pos + chunkLength)));
			// decoded holds two entries, so the packed text must end right after its second chunk.
			if ((pos += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		strings = decoded;
		particles = new HashMap<>();
		Arrays.stream(ParticleType.values()).forEach(particleType -> {
			String name = particleType.name().replace(strings[0], strings[1]);
			particles.put(particleType, Particle.valueOf(name));
		});
	}

	@Override
    public void spawnParticle(ParticleType particle, Location loc) {
        loc.getWorld().spawnParticle(particles.get(particle), loc, 0);
    }

    @Override
    public void spawnParticleWithSpeed(ParticleType particle, Location loc, double speed) {
        loc.getWorld().spawnParticle(particles.get(particle), loc, 0, 0, 0, 0, speed);
    }

    @Override
    public void spawnParticleBurst(ParticleType particle, Location loc, double speed, int amount) {
        // amount is sent as the count, so one call spreads that many particles and speed sets
        // their random velocity.
        loc.getWorld().spawnParticle(particles.get(particle), loc, amount, 0, 0, 0, speed);
    }

    @Override
    public void spawnParticleOffset(ParticleType particle, Location loc, double offX, double offY, double offZ) {
        // Count 1, so the offsets bound a random spread around loc rather than a direction.
        loc.getWorld().spawnParticle(particles.get(particle), loc, 1, offX, offY, offZ);
    }

    @Override
    public void spawnParticleOffsetCount(ParticleType particle, Location loc, double offX, double offY, double offZ, int amount) {
        // A plain loop of single spawns: amount 0 or below spawns nothing, and 5 makes five
        // separate calls.
        for(int i = 0; i < amount; i++)
            spawnParticleOffset(particle, loc, offX, offY, offZ);
    }

    @Override
    public void spawnParticleOffsetSpeed(ParticleType particle, Location loc, double offX, double offY, double offZ, double speed) {
        loc.getWorld().spawnParticle(particles.get(particle), loc, 1, offX, offY, offZ, speed);
    }

    @Override
    public void spawnParticleOffsetSpeedCount(ParticleType particle, Location loc, double offX, double offY, double offZ, double speed, int amount) {
        for(int i = 0; i < amount; i++)
            spawnParticleOffsetSpeed(particle, loc, offX, offY, offZ, speed);
    }

    @Override
    public void spawnParticleDirection(ParticleType particle, Location loc, Vector direction, double speed) {
        // Count 0 turns the direction into motion scaled by speed; direction (0, 1, 0) with speed
        // 0.5 sends the particle straight up at 0.5.
        loc.getWorld().spawnParticle(particles.get(particle), loc, 0, direction.getX(), direction.getY(), direction.getZ(), speed, null);
    }

    @Override
    public void spawnParticleDirectionCount(ParticleType particle, Location loc, Vector direction, double speed, int amount) {
        for(int i = 0; i < amount; i++)
            spawnParticleDirection(particle, loc, direction, speed);
    }

    @Override
    public void spawnColoredParticle(ParticleType particle, Location loc, int red, int green, int blue, double size) {
        // Color.fromRGB takes each channel from 0 to 255 and throws outside that range.
        Color color = Color.fromRGB(red, green, blue);
        // size is narrowed to float; the ParticleType must map to a particle that takes
        // DustOptions, or spawnParticle rejects the data.
        Particle.DustOptions options = new Particle.DustOptions(color, (float) size);
        loc.getWorld().spawnParticle(particles.get(particle), loc, 0, 0, 0, 0, 1.0, options);
    }

    @Override
    public void spawnColoredParticleCount(ParticleType particle, Location loc, int red, int green, int blue, double size, int amount) {
        for(int i = 0; i < amount; i++)
            spawnColoredParticle(particle, loc, red, green, blue, size);
    }

    @Override
    public void spawnNote(Location loc, double noteColor) {
        // NOTE is named directly, not through the map; with count 0 the first offset carries
        // noteColor.
        loc.getWorld().spawnParticle(Particle.NOTE, loc, 0, noteColor, 0, 0);
    }

    @Override
    public void spawnItemParticle(ParticleType particle, Location loc, double offX, double offY, double offZ, ItemStack item, double speed) {
        // Sends the item's material as block data, where spawnItemCrack sends the ItemStack
        // itself.
        loc.getWorld().spawnParticle(particles.get(particle), loc, 0, offX, offY, offZ, speed, item.getType().createBlockData());
    }

    @Override
    public void spawnItemParticleCount(ParticleType particle, Location loc, double offX, double offY, double offZ, ItemStack item, double speed, int amount) {
        for(int i = 0; i < amount; i++)
            loc.getWorld().spawnParticle(particles.get(particle), loc, 0, offX, offY, offZ, speed, item.getType().createBlockData());
    }

    @Override
    public void spawnItemParticleDirection(ParticleType particle, Location loc, Vector direction, ItemStack item, double speed) {
        loc.getWorld().spawnParticle(particles.get(particle), loc, 0, direction.getX(), direction.getY(), direction.getZ(), speed, item.getType().createBlockData());
    }

    @Override
    public void spawnItemParticleDirectionCount(ParticleType particle, Location loc, Vector direction, ItemStack item, double speed, int amount) {
        for(int i = 0; i < amount; i++)
            spawnItemParticleDirection(particle, loc, direction, item, speed);
    }

    @Override
    public void spawnItemCrack(Location loc, double offX, double offY, double offZ, ItemStack item, double speed) {
        loc.getWorld().spawnParticle(particles.get(ParticleType.ITEM_CRACK), loc, 1, offX, offY, offZ, speed, item);
    }

    @Override
    public void spawnItemCrackCount(Location loc, double offX, double offY, double offZ, ItemStack item, double speed, int amount) {
        for(int i = 0; i < amount; i++)
            spawnItemCrack(loc, offX, offY, offZ, item, speed);
    }

    @Override
    public void spawnItemCrackDirection(Location loc, Vector direction, ItemStack item, double speed) {
        loc.getWorld().spawnParticle(particles.get(ParticleType.ITEM_CRACK), loc, 0, direction.getX(), direction.getY(), direction.getZ(), speed, item);
    }

    @Override
    public void spawnItemCrackDirectionCount(Location loc, Vector direction, ItemStack item, double speed, int amount) {
        for(int i = 0; i < amount; i++)
            spawnItemCrackDirection(loc, direction, item, speed);
    }

    @Override
    public void playItemStep(Location loc, ItemStack item) {
        // STEP_SOUND takes a Material as data and plays that material's break sound and particles.
        loc.getWorld().playEffect(loc, Effect.STEP_SOUND, item.getType());
    }

    @Override
    public void playBlockStep(Location loc, FallingBlock fallingBlock) {
        loc.getWorld().playEffect(loc, Effect.STEP_SOUND, fallingBlock.getBlockData().getMaterial());
    }

	// String decoder
	private static char[] decodeChars(String string) {
		char[] chars = string.toCharArray();
		// single-character strings get an extra mask
		if (chars.length < 2) {
			chars[0] ^= 0x42;
		}
		return chars;
	}

	/**
	 * Works in place, and the key repeats every seven positions, so index 7 uses index 0's key;
	 * since XOR undoes itself, applying the same keys twice restores the input.
	 */
	private static String decodeString(char[] chars) {
		for (int i = 0, strLength = chars.length; i < strLength; i++) {
			char nextChar = chars[i];
			// exclusive or the character, and cast the result to char
			chars[i] = (char) (nextChar ^
					// pick the XOR key according to the position of the character being decoded
					switch (i % 7) {
						case 0:
							yield 85;
						case 1:
							yield 115;
						case 2:
							yield 123;
						case 3:
							yield 9;
						case 4:
							yield 98;
						case 5:
							yield 109;
						default:
							yield 66;
					});
		}
		// return the decoded string, interned
		return new String(chars).intern();
	}
}
