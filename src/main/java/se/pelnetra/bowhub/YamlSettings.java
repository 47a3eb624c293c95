package se.pelnetra.bowhub;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;

public class YamlSettings extends ConfigFile {
  private static final String[] strings;

  // Unpacks the string table
  static {
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\u000e';
    int offset = -1;
    while (true) {
      offset++;
      String value = decode(unmask(packed.substring(offset, offset + partLength)));
      decoded[count++] = value;
      if ((offset += partLength) >= packedLength) {
        break;
      }
      partLength = packed.charAt(offset);
    }
    strings = decoded;
  }

  /**
   * Creates a settings file reference.
   *
   * @param plugin reference to the plugin
   * @param name   name of the settings
   */
  public YamlSettings(final BowHub plugin, String name) {
    super(plugin, name);
  }

  public YamlSettings(final BowHub plugin, String directory, String filename) {
    super(plugin, directory, filename);
  }

  @Override
  protected synchronized void load() {
    config = YamlConfiguration.loadConfiguration(file);
    // Update version
    version = getInt(strings[0]);
  }

  @Override
  public boolean hasSetting(String setting) {
    return config.contains(setting);
  }

  @Override
  public boolean getFlag(String setting) {
    return hasSetting(setting) ? config.getBoolean(setting) : false;
  }

  @Override
  public String getString(String setting) {
    return hasSetting(setting) ? ChatColor
        .translateAlternateColorCodes('&', config.getString(setting))
        : strings[2];
  }

  @Override
  public String getMessage(String setting) {
    return hasSetting(setting) ? config.getString(setting) : strings[1];
  }

  @Override
  public int getInt(String setting) {
    return hasSetting(setting) ? config.getInt(setting) : 0;
  }

  @Override
  public double getDouble(String setting) {
    return hasSetting(setting) ? config.getDouble(setting) : 0;
  }

  @Override
  public List getList(String setting) {
    return hasSetting(setting) ? config.getList(setting) : new ArrayList<>();
  }

  @Override
  public List getStringList(String setting) {
    return hasSetting(setting) ? config.getStringList(setting) : new ArrayList<>();
  }

  private static char[] unmask(String text) {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0xc;
    }
    return chars;
  }

  private static String decode(char[] chars) {
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 7) {
        case 0:
          key = 16;
          break;
        case 1:
          key = 5;
          break;
        case 2:
          key = 12;
          break;
        case 3:
          key = 97;
          break;
        case 4:
          key = 88;
          break;
        case 5:
          key = 104;
          break;
        default:
          key = 12;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
