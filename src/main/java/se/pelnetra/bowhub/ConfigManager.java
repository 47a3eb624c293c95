package se.pelnetra.bowhub;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {

    public ConfigManager(BowHub plugin) {
        this.plugin = plugin;
        configs = new HashMap<>();
        loadDefaults();
    }

    private void loadDefaults() {
        register(strings[6], true);
        register(strings[4], true);
        register(strings[2], true);
        register(strings[0], true);
    }
    
    private void register(String filename, boolean useYamlConfig) {
        createConfig("", filename, useYamlConfig);
    }

    private void createConfig(String directory, String path, boolean useYamlConfig) {
        final String key = path;
        if (ServerVersion.isAtLeast(MinecraftVersion.v1_8) && ServerVersion.isAtMost(MinecraftVersion.v1_12)
                && plugin.getResource(path + strings[7]) != null) {
            path += strings[3];
        } else if (ServerVersion.isBefore(MinecraftVersion.v1_8) && plugin.getResource(path + strings[8]) != null) {
            path += strings[1];
        }
        String filename = path + strings[5];
        ConfigFile configFile = useYamlConfig ? new YamlConfig(plugin, directory, filename) : new YamlSettings(plugin, directory, filename);

        configs.put(key, configFile);
    }

    public ConfigFile getConfig(String path) {
        return configs.get(path);
    }

    public Map<String, ConfigFile> getConfigs() {
        return configs;
    }

    private final BowHub plugin;
    private final Map<String, ConfigFile> configs;
    private static final String[] strings;

    // Decode the encoded string table, which is stored in two parts
    static {
        String[] result = new String[9];
        int index = 0;
        String data = "";
        int length = "".length();
        char partLength = '\u0006';
        int pos = -1;
        boolean secondPart = false;
        while (true) {
            pos++;
            result[index++] = fromChars(toChars(data.substring(pos, pos + partLength)));
            if ((pos += partLength) < length) {
                partLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "";
            length = "".length();
            partLength = '\u000b';
            pos = -1;
        }
        strings = result;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7e;
        }
        return chars;
    }

    private static String fromChars(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 122;
                    break;
                case 4:
                    key = 4;
                    break;
                case 5:
                    key = 41;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
