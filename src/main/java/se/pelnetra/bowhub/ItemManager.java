package se.pelnetra.bowhub;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ItemManager {
    private final BowHub plugin;
    private final List<MenuItem> items = new ArrayList<>();
    private static final String[] strings;
    private final MenuItem primary;
    private final MenuItem secondary;

    // Unpacks the obfuscated string table in two passes.
    static {
        String[] tmp = new String[13];
        int tmpIndex = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        outer:
        while (true) {
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int phase = -1;
            while (true) {
                String value = decode(toChars(chunk));
                switch (phase) {
                    case 0:
                        tmp[tmpIndex++] = value;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings = tmp;
                        break outer;
                    default:
                        tmp[tmpIndex++] = value;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        length = "".length();
                        chunkLength = '\u0005';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                phase = 0;
            }
        }
    }

    public ItemManager(BowHub plugin) {
        this.plugin = plugin;
        this.primary = this.createItem(strings[5]);
        this.secondary = this.createItem(strings[4]);
    }

    private MenuItem createItem(String option) {
        ConfigFile config = this.plugin.getConfigManager().getConfig(strings[0]);
        MenuItem item = new MenuItem(Material.valueOf(config.getString(strings[12] + option + strings[8])), config.getInt(strings[3] + option + strings[2]), (short)config.getInt(strings[3] + option + strings[11]), config.getInt(strings[3] + option + strings[7]), config.getString(strings[3] + option + strings[1]), config.getList(strings[3] + option + strings[10]), config.getInt(strings[3] + option + strings[9]), config.getFlag(strings[3] + option + strings[6]));
        this.items.add(item);
        return item;
    }

    public List<MenuItem> getItems() {
        return this.items;
    }

    public MenuItem getPrimary() {
        return this.primary;
    }

    public MenuItem getSecondary() {
        return this.secondary;
    }

    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x68;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int index = 0; chars.length > index; index++) {
            byte mask;
            switch (index % 7) {
                case 0:
                    mask = 77;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 56;
                    break;
                case 4:
                    mask = 118;
                    break;
                case 5:
                    mask = 101;
                    break;
                default:
                    mask = 104;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
