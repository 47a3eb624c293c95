package se.pelnetra.bowhub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Implementation of a ConfigFile backed by a YAML file. The values are stored in a HashMap to always be kept in memory and thus not requiring
 * the plugin to read in everytime a <code>getInt</code> or <code>getString</code> is performed.
 */
public class YamlConfig extends ConfigFile {

    private Map values;

    public YamlConfig(BowHub plugin, String filename) {
        super(plugin, filename);
    }

    public YamlConfig(BowHub plugin, String directory, String filename) {
        super(plugin, directory, filename);
    }

    @Override
    protected synchronized void load() {
        config = YamlConfiguration.loadConfiguration(file);

        // Store values in memory
        values = new HashMap();
        for (String s : config.getKeys(true)) {
            values.put(s, config.get(s));
        }

        version = getInt(strings[2]);
    }

    @Override
    public boolean hasSetting(String key) {
        return values.containsKey(key);
    }

    @Override
    public boolean getFlag(String key) {
        return (boolean) values.getOrDefault(key, false);
    }

    @Override
    public String getString(String key) {
        return ChatColor.translateAlternateColorCodes('&', (String) values.getOrDefault(key, strings[1]));
    }

    @Override
    public String getMessage(String key) {
        return (String) values.getOrDefault(key, strings[0]);
    }

    @Override
    public int getInt(String key) {
        return ((Number) values.getOrDefault(key, 0)).intValue();
    }

    @Override
    public double getDouble(String key) {
        return ((Number) values.getOrDefault(key, 0.0)).doubleValue();
    }

    @Override
    public List getList(String key) {
        return (List) values.getOrDefault(key, new ArrayList());
    }

    @Override
    public List getStringList(String key) {
        return (List) values.getOrDefault(key, new ArrayList());
    }

    public Map getValues() {
        return values;
    }

    private static final String[] strings;

    // Decode the encoded string table
    static {
        String[] result = new String[3];
        int index = 0;
        String data = "";
        int length = "".length();
        char partLength = '\u000e';
        int pos = -1;
        while (true) {
            pos++;
            result[index++] = fromChars(toChars(data.substring(pos, pos + partLength)));
            if ((pos += partLength) >= length) {
                break;
            }
            partLength = data.charAt(pos);
        }
        strings = result;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x79;
        }
        return chars;
    }

    private static String fromChars(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 70;
                    break;
                case 4:
                    key = 49;
                    break;
                case 5:
                    key = 109;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
