/*
 * Handles bow shots by players: for the configured primary item and an active shooter, an optional
 * cooldown either cancels the shot with a message or adds the player to UserManager's cooldown set
 * for a timed span, then the projectile is tagged and may get a FallingParticleTask. The
 * constructor fetches the settings and messages files, so ConfigManager must exist first;
 * HubContext reads the settings through settingsOf. A static block fills the nine-entry string
 * table that supplies every config, message, metadata and permission key used here.
 */
package se.pelnetra.bowhub;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class TeleportBowShootListener implements Listener {
    private final BowHub plugin;
    private final ConfigFile settings;
    private final ConfigFile messages;
    private static final String[] strings;

    // Unpacks the obfuscated string table in two passes.
    static {
        // Filled in order: the chunks of the first packed text, then those of the second.
        String[] tmp = new String[9];
        int tmpIndex = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0016';
        int offset = -1;
        outer:
        while (true) {
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // -1 routes a chunk through the default branch, meaning the first text; once the
            // second text takes over it is 0.
            int phase = -1;
            while (true) {
                String value = decode(toChars(chunk));
                switch (phase) {
                    case 0:
                        tmp[tmpIndex++] = value;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            // Leaves only the switch, so the inner loop reads the next chunk of
                            // the second text.
                            break;
                        }
                        strings = tmp;
                        break outer;
                    default:
                        tmp[tmpIndex++] = value;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            // Returns to the outer loop, where phase resets to -1 for the next
                            // chunk of the first text.
                            continue outer;
                        }
                        // First text used up: the second takes over with its own first-chunk
                        // length, and the lines after the switch read its first chunk.
                        packed = "";
                        length = "".length();
                        chunkLength = '\u001c';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                phase = 0;
            }
        }
    }

    public TeleportBowShootListener(BowHub plugin) {
        this.plugin = plugin;
        this.settings = plugin.getConfigManager().getConfig(strings[3]);
        this.messages = plugin.getConfigManager().getConfig(strings[2]);
    }

    /**
     * HIGH runs after NORMAL and lower listeners, and ignoreCancelled skips shots they already
     * cancelled.
     */
    @EventHandler(
            priority = EventPriority.HIGH,
            ignoreCancelled = true
    )
    public void onShootBow(EntityShootBowEvent event) {
        if (event.getEntity() instanceof Player) {
            Player p = (Player)event.getEntity();
            if (ItemUtil.isSimilar(event.getBow(), this.plugin.getItemManager().getPrimary().getItemStack())) {
                if (this.plugin.getUserManager().isActive(p)) {
                    if (this.settings.getFlag(strings[7])) {
                        if (this.plugin.getUserManager().getCooldowns().contains(p.getUniqueId())) {
                            p.sendMessage(this.messages.getString(strings[0]));
                            event.setCancelled(true);
                        } else {
                            this.plugin.getUserManager().getCooldowns().add(p.getUniqueId());
                            // The delay is the setting in seconds turned into ticks at 20 per
                            // second, so 3 gives 60 ticks; the setting is read anew on every shot.
                            p.getServer().getScheduler().runTaskLater(this.plugin, () -> {
                                this.plugin.getUserManager().getCooldowns().remove(p.getUniqueId());
                            }, this.settings.getInt(strings[5]) * 20L);
                        }
                    }

                    event.getProjectile().setMetadata(strings[4], new FixedMetadataValue(this.plugin, strings[1]));
                    // isCancelled is checked again because the cooldown branch may have just
                    // cancelled the event.
                    if (!event.isCancelled() && this.settings.getFlag(strings[8]) && p.hasPermission(strings[6])) {
                        // Starts at once and repeats every tick off the main thread.
                        new FallingParticleTask(this, event.getProjectile()).runTaskTimerAsynchronously(this.plugin, 0L, 1L);
                    }

                }
            }
        }
    }

    static ConfigFile settingsOf(TeleportBowShootListener listener) {
        return listener.settings;
    }

    /**
     * A one-character chunk gets this mask on top of decode's; an empty chunk throws at chars[0].
     */
    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x19;
        }
        return chars;
    }

    /**
     * Masks in place with a key that repeats every seven positions, so index 7 reuses index 0's
     * key.
     */
    private static String decode(char[] chars) {
        for (int index = 0; chars.length > index; index++) {
            byte mask;
            switch (index % 7) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 101;
                    break;
                case 4:
                    mask = 53;
                    break;
                case 5:
                    mask = 45;
                    break;
                default:
                    mask = 25;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
