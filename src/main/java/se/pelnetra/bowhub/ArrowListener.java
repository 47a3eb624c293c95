package se.pelnetra.bowhub;

import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import se.pelnetra.bowhub.api.event.PlayerPopEvent;

public class ArrowListener implements Listener {
    private final BowHub plugin;
    private final ConfigFile settings;
    private final ConfigFile messages;
    private final ConfigFile soundSettings;

    public ArrowListener(BowHub plugin) {
        this.plugin = plugin;
        this.settings = plugin.getConfigManager().getConfig(keys[10]);
        this.messages = plugin.getConfigManager().getConfig(keys[2]);
        this.soundSettings = plugin.getConfigManager().getConfig(keys[18]);
    }

    @EventHandler
    public void onArrowDamage(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Arrow) {
            if (event.getEntity() instanceof Player) {
                Arrow arrow = (Arrow) event.getDamager();
                if (plugin.getUserManager().isActive(event.getEntity())) {
                    if (arrow.getShooter() instanceof Player) {
                        Player shooter = (Player) arrow.getShooter();
                        Player shot = (Player) event.getEntity();

                        event.setCancelled(true);
                        if (shooter == shot) {
                            MessageUtil.sendMessage(shooter, messages.getString(keys[9]));
                            shooter.setVelocity(new Vector(0, -0.2, 0));
                            return;
                        }
                        if (!arrow.getShooter().equals(shot)) {
                            if (settings.getFlag(keys[11])) {
                                if (settings.getFlag(keys[3])) {
                                    ItemStack item = shot.getInventory().getItem(shot.getInventory().getHeldItemSlot());
                                    if (item != null && item.equals(plugin.getItemManager().getPrimary().getItemStack())) {
                                        popPlayers(shooter, shot);
                                    } else {
                                        shooter.sendMessage(messages.getString(keys[14]));
                                    }
                                } else {
                                    popPlayers(shooter, shot);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void popPlayers(Player shooter, Player shot) {
        PlayerPopEvent popEvent = new PlayerPopEvent(shooter, shot);
        plugin.getServer().getPluginManager().callEvent(popEvent);
        if (popEvent.isCancelled()) return;

        shot.setVelocity(shot.getVelocity().setY(settings.getDouble(keys[7])));

        if (settings.getFlag(keys[16])) {
            // effects
            Particles.spawnDirectedCount(ParticleType.FIREWORKS_SPARK, shot.getLocation(), 0D, 0D, 0D, 0.5D, 50);
            Particles.spawnDirectedCount(ParticleType.HEART, shooter.getLocation(), 0.1f, 0.2f, 0.1f, 0.0D, 3);

            new FireworkTrailTask(this, shot).runTaskTimer(plugin, 0L, 1L);
        }

        shot.getWorld().playSound(shot.getLocation(), Sound.valueOf(soundSettings.getString(keys[0])),
                (float) soundSettings.getDouble(keys[12]), (float) soundSettings.getDouble(keys[17]));


        MessageUtil.sendMessage(shooter, messages.getString(keys[6]).replace(keys[4], shot.getName()));
        MessageUtil.sendMessage(shot, messages.getString(keys[1]).replace(keys[8], shooter.getName()));

        TitleSender.sendTitle(shooter, messages.getString(keys[5]).replace(keys[8], shot.getName()), messages.getString(keys[19]).replace(keys[8], shot.getName()));
        TitleSender.sendTitle(shot, messages.getString(keys[13]).replace(keys[8], shooter.getName()), messages.getString(keys[15]).replace(keys[8], shooter.getName()));


    }


    private final static String[] keys;

    // Keys are stored as length-prefixed parts of two packed strings.
    static {
        String[] decoded = new String[20];
        int index = 0;
        String packed = "";
        int length = ""
                .length();
        char partLength = '\u0014';
        int offset = -1;
        outer:
        while (true) {
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                String value = xorDecode(toXorChars(part));
                switch (stage) {
                    case 0:
                        decoded[index++] = value;
                        if ((offset += partLength) < length) {
                            partLength = packed.charAt(offset);
                            break;
                        }
                        keys = decoded;
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += partLength) < length) {
                            partLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        length = "".length();
                        partLength = '\u0006';
                        offset = -1;
                        break;
                }
                offset++;
                part = packed.substring(offset, offset + partLength);
                stage = 0;
            }
        }
    }

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 95;
        }
        return chars;
    }

    private static String xorDecode(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 7) {
                case 0:
                    chars[i] ^= 109;
                    break;
                case 1:
                    chars[i] ^= 56;
                    break;
                case 2:
                    chars[i] ^= 33;
                    break;
                case 3:
                    chars[i] ^= 64;
                    break;
                case 4:
                    chars[i] ^= 88;
                    break;
                case 5:
                    chars[i] ^= 92;
                    break;
                default:
                    chars[i] ^= 95;
                    break;
            }
        }
        return new String(chars).intern();
    }
}
