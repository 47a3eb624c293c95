package se.pelnetra.bowhub;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;

import se.pelnetra.bowhub.api.event.PlayerBowTeleportEvent;

public class ArrowTeleportListener implements Listener {

  private final BowHub plugin;
  private final ConfigFile teleportSettings;
  private final ConfigFile soundSettings;
  private static final String[] strings;

  public ArrowTeleportListener(BowHub plugin) {
    this.plugin = plugin;
    teleportSettings = plugin.getConfigManager().getConfig(strings[5]);
    soundSettings = plugin.getConfigManager().getConfig(strings[6]);
  }

  @EventHandler
  public void onProjectileHit(ProjectileHitEvent arrowEvent) {
    if (arrowEvent.getEntity() instanceof Arrow) {
      Arrow arrow = (Arrow) arrowEvent.getEntity();
      if (arrow.getShooter() instanceof Player) {
        Player player = (Player) arrow.getShooter();
        // Make sure the arrow was marked as a teleportation arrow, if not then stop.
        if (!arrow.hasMetadata(strings[7])) {
          return;
        }
        // Remove the arrow
        arrow.remove();
        if (teleportSettings.getFlag(strings[1]) && plugin.getUserManager().isActive(player)) {
          Location locationTarget = arrow.getLocation();
          PlayerBowTeleportEvent event = new PlayerBowTeleportEvent(player, locationTarget);
          plugin.getServer().getPluginManager().callEvent(event);
          if (event.isCancelled()) {
            return;
          }

          Location playerLocation = player.getLocation();
          // Keep the player's view direction at the target
          locationTarget.setPitch(playerLocation.getPitch());
          locationTarget.setYaw(playerLocation.getYaw());
          player.teleport(locationTarget);

          // Give the player a small upward boost
          player.setVelocity(player.getVelocity().add(new Vector(0, 0.6, 0)));

          // Play sound
          player.playSound(locationTarget, Sound.valueOf(soundSettings.getString(strings[0])),
              (float) soundSettings.getDouble(strings[4]),
              (float) soundSettings.getDouble(strings[3]));

          // Spawn particles if applicable
          if (teleportSettings.getFlag(strings[2])) {
            Particles.spawnDirectedCount(ParticleType.SPELL_WITCH, locationTarget, 0.2F, .1F, .2F,
                .2F, 50);
            Particles.spawnDirectedCount(ParticleType.SMOKE_NORMAL, locationTarget, .4F, .3F, .4F,
                .4F, 10);
            Particles.spawnDirectedCount(ParticleType.FLAME, locationTarget, .2F, .1F, .2F, 0, 3);
          }
        }
      }
    }
  }

  // Unpacks the string table from its two packed blocks
  static {
    String[] decoded = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\u0019';
    int offset = -1;
    outer:
    while (true) {
      offset++;
      String part = packed.substring(offset, offset + partLength);
      int state = -1;
      while (true) {
        String value = decode(unmask(part));
        switch (state) {
          case 0:
            decoded[count++] = value;
            if ((offset += partLength) < packedLength) {
              partLength = packed.charAt(offset);
              break;
            }
            break outer;
          default:
            decoded[count++] = value;
            if ((offset += partLength) < packedLength) {
              partLength = packed.charAt(offset);
              continue outer;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\u0006';
            offset = -1;
            break;
        }
        offset++;
        part = packed.substring(offset, offset + partLength);
        state = 0;
      }
    }
    strings = decoded;
  }

  private static char[] unmask(String text) {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x6b;
    }
    return chars;
  }

  private static String decode(char[] chars) {
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 7) {
        case 0:
          key = 90;
          break;
        case 1:
          key = 38;
          break;
        case 2:
          key = 2;
          break;
        case 3:
          key = 2;
          break;
        case 4:
          key = 43;
          break;
        case 5:
          key = 112;
          break;
        default:
          key = 107;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
