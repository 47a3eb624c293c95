/*
 * Sets up a metrics reporter for the plugin from a YAML settings file kept in a folder beside the
 * plugin's data folder, creating that file with defaults, including a random UUID, when a marker
 * key is missing. The settings read here decide enablement, the server UUID and three logging
 * switches. These are handed to MetricsReporter together with callbacks: two that fill a
 * PayloadBuilder with server and plugin fields, one that runs tasks through the Bukkit scheduler,
 * one that reports whether the plugin is enabled, and two that log. Every key and name comes from
 * a string table unpacked once in the static initializer.
 */
package se.pelnetra.bowhub;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class StatsReporter {

  private final Plugin plugin;
  private final MetricsReporter reporter;
  private static final String[] strings;

  /**
   * Creates a stats reporter.
   *
   * @param plugin the plugin
   * @param pluginId the plugin's id at the metrics service
   */
  public StatsReporter(JavaPlugin plugin, int pluginId) {
    this.plugin = plugin;
    // The parent of the data folder holds the folders of all plugins, so the settings file sits
    // outside this plugin's own folder.
    File pluginsFolder = plugin.getDataFolder().getParentFile();
    File metricsFolder = new File(pluginsFolder, strings[17]);
    File settingFile = new File(metricsFolder, strings[22]);
    YamlConfiguration settings = YamlConfiguration.loadConfiguration(settingFile);
    // Defaults are written only when the checked key is absent, so a file that already has it is
    // left unchanged.
    if (!settings.isSet(strings[5])) {
      settings.addDefault(strings[1], true);
      settings.addDefault(strings[0], UUID.randomUUID().toString());
      settings.addDefault(strings[9], false);
      settings.addDefault(strings[14], false);
      settings.addDefault(strings[4], false);
      settings.options().header(strings[21]).copyDefaults(true);
      try {
        settings.save(settingFile);
      } catch (IOException e) {
      }
    }
    boolean enabled = settings.getBoolean(strings[23], true);
    String serverUuid = settings.getString(strings[0]);
    boolean logErrors = settings.getBoolean(strings[2], false);
    boolean logSentData = settings.getBoolean(strings[6], false);
    boolean logResponseStatusText = settings.getBoolean(strings[3], false);
    reporter = new MetricsReporter(strings[11],
        serverUuid, pluginId, enabled, this::appendServerInfo, this::appendPluginVersion,
        task -> Bukkit.getScheduler().runTask(plugin, task),
        plugin::isEnabled,
        (message, error) -> plugin.getLogger().log(Level.WARNING, message, error),
        message -> plugin.getLogger().log(Level.INFO, message),
        logErrors, logSentData, logResponseStatusText);
  }

  /**
   * Adds a custom stat.
   *
   * @param chart the stat
   */
  public void addChart(MetricSource chart) {
    this.reporter.addRecord(chart);
  }

  /**
   * Fills a payload with the player count, online mode as 1 or 0, the server version and name,
   * four system properties and the processor count.
   */
  private void appendServerInfo(PayloadBuilder builder) {
    builder.addInt(strings[10], countPlayers());
    builder.addInt(strings[24], Bukkit.getOnlineMode() ? 1 : 0);
    builder.addString(strings[8], Bukkit.getVersion());
    builder.addString(strings[20], Bukkit.getName());
    builder.addString(strings[26], System.getProperty(strings[25]));
    builder.addString(strings[13], System.getProperty(strings[7]));
    builder.addString(strings[19], System.getProperty(strings[15]));
    builder.addString(strings[16], System.getProperty(strings[27]));
    builder.addInt(strings[29], Runtime.getRuntime().availableProcessors());
  }

  private void appendPluginVersion(PayloadBuilder builder) {
    builder.addString(strings[28], plugin.getDescription().getVersion());
  }

  private int countPlayers() {
    try {
      // The looked-up method may return either a collection or an array of players
      Method onlinePlayersMethod = Class.forName(strings[12]).getMethod(strings[18]);
      // The return type decides the cast: a Collection is counted by its size, and any other
      // return type is treated as Player[] and counted by its length.
      return onlinePlayersMethod.getReturnType().equals(Collection.class)
          ? ((Collection<?>) onlinePlayersMethod.invoke(Bukkit.getServer())).size()
          : ((Player[]) onlinePlayersMethod.invoke(Bukkit.getServer())).length;
    } catch (Exception e) {
      // Any failure in the lookup, the call or the cast falls back on Bukkit.getOnlinePlayers().
      return Bukkit.getOnlinePlayers().size();
    }
  }

  // Unpacks the string table from its two packed blocks
  static {
    // The thirty slots are filled in order through count. The first block's first part is ten
    // chars long, and each later part's length is the char just after the previous part: offset
    // goes from -1 to 0, the part is chars 0 to 9, offset becomes 10, the char at 10 gives the
    // next length, and offset 11 starts the next part.
    String[] decoded = new String[30];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\n';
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
            // When the first block runs out, reading switches to a second block whose first part
            // is thirteen chars long. Setting state to 0 keeps the inner loop taking parts until
            // that block also ends.
            packed = "";
            packedLength = "".length();
            partLength = '\r';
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

  /**
   * Only a one-char part is XORed with 0x2c here; longer parts pass through to decode unchanged.
   */
  private static char[] unmask(String text) {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x2c;
    }
    return chars;
  }

  /**
   * Each char is XORed with a key chosen by its index mod 7, so index 8 gives 1 and key 74. The
   * result is interned.
   */
  private static String decode(char[] chars) {
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 7) {
        case 0:
          key = 95;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 99;
          break;
        case 3:
          key = 21;
          break;
        case 4:
          key = 31;
          break;
        case 5:
          key = 88;
          break;
        default:
          key = 44;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
