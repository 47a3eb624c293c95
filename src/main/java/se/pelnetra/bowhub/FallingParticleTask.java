/*
 * Repeating scheduler task that trails particles behind one entity. Each run first checks whether
 * the entity has stopped flying. If it has not, the task spawns three particles at the entity's
 * location, with the particle type read by name from the owning listener's settings under a fixed
 * key. The task cancels itself on the first run where a stop condition holds.
 */
package se.pelnetra.bowhub;

import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

class FallingParticleTask extends BukkitRunnable {

    final Entity entity;
    final TeleportBowShootListener owner;

    FallingParticleTask(TeleportBowShootListener owner, Entity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void run() {
        // stop once the entity has landed, died, become invalid or lived over 200 ticks
        if (entity.isOnGround() || entity.isDead() || !entity.isValid() || entity.getTicksLived() > 200) {
            cancel();
            return;
        }
        // The type name is looked up on every run, and ParticleType.valueOf throws
        // IllegalArgumentException when the configured name matches no constant.
        Particles.spawnDirectedCount(ParticleType.
                        valueOf(TeleportBowShootListener.settingsOf(owner).getString(key)),
                entity.getLocation(), 0, 0, 0, 0, 3);
    }

    /**
     * The settings key is decoded once at class load.
     */
    private final static String key = xorDecode(toXorChars(""));

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 73;
        }
        return chars;
    }

    /**
     * XORs each character with one of seven values chosen by its index mod 7 and returns the
     * interned string.
     */
    private static String xorDecode(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 7) {
                case 0:
                    chars[i] ^= 79;
                    break;
                case 1:
                    chars[i] ^= 40;
                    break;
                case 2:
                    chars[i] ^= 76;
                    break;
                case 3:
                    chars[i] ^= 120;
                    break;
                case 4:
                    chars[i] ^= 125;
                    break;
                case 5:
                    chars[i] ^= 83;
                    break;
                default:
                    chars[i] ^= 73;
                    break;
            }
        }
        return new String(chars).intern();
    }
}
