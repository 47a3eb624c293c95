/*
 * Sends particle packets built against the v1_8_R3 server classes. Every spawn variant builds a
 * PacketPlayOutWorldParticles and hands it to sendNearby, which writes it to each online player in
 * the same world within 64 blocks. Particle types are mapped to the server enum once at class load
 * by matching constant names, and a block-id getter on FallingBlock is found by reflection for
 * playBlockStep. The simpler overloads fill in zero offsets, zero speed or a count of one, then
 * delegate to spawnParticleOffsetSpeedCount, spawnItemParticleCount or spawnItemCrackCount.
 */
package se.pelnetra.bowhub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ParticleSender implements ParticleSpawner {

    private static final Method blockIdMethod;
    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<ParticleType, EnumParticle> particleMap;

    static {
        String method = "";
        method = xorDecode(toXorChars(method));
        // The method name is decoded from a literal and looked up with no parameters, and the
        // resulting Method backs playBlockStep.
        blockIdMethod = ReflectionUtil.getMethod(FallingBlock.class, method, new Class[0]);

        particleMap = new HashMap<>();
        Arrays.stream(ParticleType.values()).forEach((particle) -> {
            // Every ParticleType needs an EnumParticle constant of the same name, because valueOf
            // throws otherwise and class initialisation fails.
            particleMap.put(particle, EnumParticle.valueOf(
                    particle.name()
            ));
        });
    }

    @Override
    public void spawnParticle(ParticleType type, Location location) {
        spawnParticleOffsetSpeedCount(type, location, 0, 0, 0, 0, 1);
    }

    @Override
    public void spawnParticleWithSpeed(ParticleType type, Location location, double speed) {
        spawnParticleOffsetSpeedCount(type, location, 0, 0, 0, speed, 1);
    }

    @Override
    public void spawnParticleBurst(ParticleType type, Location location, double speed, int count) {
        spawnParticleOffsetSpeedCount(type, location, 0, 0, 0, speed, count);
    }

    @Override
    public void spawnParticleOffset(ParticleType type, Location location, double offsetX, double offsetY, double offsetZ) {
        spawnParticleOffsetSpeedCount(type, location, offsetX, offsetY, offsetZ, 0, 1);
    }

    @Override
    public void spawnParticleOffsetCount(ParticleType type, Location location, double offsetX, double offsetY, double offsetZ, int count) {
        spawnParticleOffsetSpeedCount(type, location, offsetX, offsetY, offsetZ, 0, count);
    }

    @Override
    public void spawnParticleOffsetSpeed(ParticleType type, Location location, double offsetX, double offsetY, double offsetZ, double speed) {
        spawnParticleOffsetSpeedCount(type, location, offsetX, offsetY, offsetZ, speed, 1);
    }

    @Override
    public void spawnParticleOffsetSpeedCount(ParticleType type, Location location, double offsetX, double offsetY, double offsetZ, double speed, int count) {
        // Generic particle packets send a single zero as extra data, while the item variants
        // replace it with the material id and data byte.
        PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(
                particleMap.get(type),
                false,
                (float) location.getX(),
                (float) location.getY(),
                (float) location.getZ(),
                (float) offsetX,
                (float) offsetY,
                (float) offsetZ,
                (float) speed,
                count,
                new int[]{0}
        );
        this.sendNearby(packet, location);
    }

    @Override
    public void spawnParticleDirection(ParticleType type, Location location, Vector direction, double speed) {
        // The direction components travel as the offsets with a count of 0, the convention the
        // directional, coloured and note methods all use so the offsets act as a motion or colour
        // value rather than a random spread.
        spawnParticleOffsetSpeedCount(type, location, direction.getX(), direction.getY(), direction.getZ(), speed, 0);
    }

    @Override
    public void spawnParticleDirectionCount(ParticleType type, Location location, Vector direction, double speed, int count) {
        // Sends count separate packets, each with a count of 0, instead of one packet carrying
        // count, and a count of 0 or less sends nothing.
        for (int i = 0; i < count; i++) this.spawnParticleDirection(type, location, direction, speed);
    }

    @Override
    public void spawnColoredParticle(ParticleType type, Location location, int r, int g, int b, double scale) {
        // Colour channels are scaled to the range 0 to 1 and sent as offsets with speed 1 and
        // count 0, and a red of 0 is sent as Float.MIN_NORMAL while a zero green or blue stays 0.
        // For example, r=255, g=128, b=0 gives offsets 1.0, about 0.502 and 0.
        spawnParticleOffsetSpeedCount(type, location, r == 0 ? Float.MIN_NORMAL : r / 255f, g / 255f, b / 255f, 1.0D, 0);
    }

    @Override
    public void spawnColoredParticleCount(ParticleType type, Location location, int r, int g, int b, double scale, int count) {
        for (int i = 0; i < count; i++) this.spawnColoredParticle(type, location, r, g, b, scale);
    }

    @Override
    public void spawnNote(Location location, double noteColor) {
        // The noteColor value travels as the X offset with speed 1 and count 0, and the other
        // offsets are zero.
        spawnParticleOffsetSpeedCount(ParticleType.NOTE, location, noteColor, 0, 0, 1, 0);
    }

    @Override
    public void spawnItemParticle(ParticleType type, Location location, double offsetX, double offsetY, double offsetZ, ItemStack stack, double speed) {
        spawnItemParticleCount(type, location, offsetX, offsetY, offsetZ, stack, speed, 1);
    }

    @Override
    public void spawnItemParticleCount(ParticleType type, Location location, double offsetX, double offsetY, double offsetZ, ItemStack stack, double speed, int count) {
        // Item particles carry the stack's numeric material id and data byte as packet data, so
        // the stack must be non-null.
        PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(
                particleMap.get(type),
                false,
                (float) location.getX(), (float) location.getY(),
                (float) location.getZ(),
                (float) offsetX,
                (float) offsetY,
                (float) offsetZ,
                (float) speed,
                count,
                new int[]{stack.getType().getId(), stack.getData().getData()}
        );
        this.sendNearby(packet, location);
    }

    @Override
    public void spawnItemParticleDirection(ParticleType type, Location location, Vector direction, ItemStack stack, double speed) {
        spawnItemParticleCount(type, location, direction.getX(), direction.getY(), direction.getZ(), stack, speed, 0);
    }

    @Override
    public void spawnItemParticleDirectionCount(ParticleType type, Location location, Vector direction, ItemStack stack, double speed, int count) {
        for (int i = 0; i < count; i++) this.spawnItemParticleDirection(type, location, direction, stack, speed);
    }

    @Override
    public void spawnItemCrack(Location location, double offsetX, double offsetY, double offsetZ, ItemStack stack, double speed) {
        spawnItemCrackCount(location, offsetX, offsetY, offsetZ, stack, speed, 1);
    }

    @Override
    public void spawnItemCrackCount(Location location, double offsetX, double offsetY, double offsetZ, ItemStack stack, double speed, int count) {
        // Always sends ITEM_CRACK, with the same id and data pair that spawnItemParticleCount
        // builds.
        PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(
                EnumParticle.ITEM_CRACK,
                false,
                (float) location.getX(),
                (float) location.getY(),
                (float) location.getZ(),
                (float) offsetX,
                (float) offsetY,
                (float) offsetZ,
                (float) speed,
                count,
                new int[]{stack.getType().getId(), stack.getData().getData()}
        );
        this.sendNearby(packet, location);
    }

    @Override
    public void spawnItemCrackDirection(Location location, Vector direction, ItemStack stack, double speed) {
        spawnItemCrackCount(location, direction.getX(), direction.getY(), direction.getZ(), stack, speed, 0);
    }

    @Override
    public void spawnItemCrackDirectionCount(Location location, Vector direction, ItemStack stack, double speed, int count) {
        for (int i = 0; i < count; i++) spawnItemCrackDirection(location, direction, stack, speed);
    }

    @Override
    public void playItemStep(Location location, ItemStack stack) {
        // The step effect is keyed by the stack's material and plays through the world API, so it
        // does not pass through sendNearby's 64-block filter.
        location.getWorld().playEffect(location, Effect.STEP_SOUND, stack.getType());
    }

    @Override
    public void playBlockStep(Location location, FallingBlock fallingBlock) {
        try {
            // The reflected getter is invoked on the falling block and its result cast to int as
            // the effect data, and on any reflection failure the stack trace is printed and no
            // effect plays.
            location.getWorld().playEffect(location, Effect.STEP_SOUND, (int) blockIdMethod.invoke(fallingBlock));
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void sendNearby(Packet packet, Location location) {
        String worldName = location.getWorld().getName();
        // 4096 is 64 squared, so only players within 64 blocks receive the packet, and comparing
        // squared distances avoids a square root.
        double maxDistanceSquared = 4096.0D;
        for (Player player : Bukkit.getOnlinePlayers()) {
            // The world check has to come first, because Location.distanceSquared throws for
            // locations in different worlds.
            if (player.getWorld().getName().equals(worldName)) {
                if (player.getLocation().distanceSquared(location) > maxDistanceSquared) continue;
                ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
            }
        }
    }

    /**
     * For strings shorter than two characters, the first character is XORed with the same value as
     * the mod-7 default case.
     */
    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 112;
        }
        return chars;
    }

    /**
     * XORs each character in place with one of seven values chosen by its index mod 7, then
     * interns the string.
     */
    private static String xorDecode(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 7) {
                case 0:
                    chars[i] ^= 101;
                    break;
                case 1:
                    chars[i] ^= 37;
                    break;
                case 2:
                    chars[i] ^= 124;
                    break;
                case 3:
                    chars[i] ^= 101;
                    break;
                case 4:
                    chars[i] ^= 32;
                    break;
                case 5:
                    chars[i] ^= 58;
                    break;
                default:
                    chars[i] ^= 112;
                    break;
            }
        }
        return new String(chars).intern();
    }
}
