package se.pelnetra.bowhub;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveItemsCommand extends SubCommand {

    public GiveItemsCommand(BowHub bowHub) {
        super(bowHub, strings[2], false);
        setDescription(strings[3]);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        Player player = (Player) sender;
        UserManager userManager = plugin.getUserManager();
        if (!userManager.isInEnabledWorld(player)) {
            String errorMessage = ChatColor.RED + strings[1];
            sender.sendMessage(errorMessage);
            return;
        }
        // Give items
        ItemManager itemManager = plugin.getItemManager();
        MenuItem primary = itemManager.getPrimary();
        player.getInventory().setItem(primary.getSlot(), primary.getItemStack());
        MenuItem secondary = itemManager.getSecondary();
        player.getInventory().setItem(secondary.getSlot(), secondary.getItemStack());
        // Send message
        String message = plugin.getConfigManager().getConfig(strings[0]).getString(strings[5]);
        if (!message.isEmpty()) {
            message = message.replace(strings[4], primary.getDisplayName());
            sender.sendMessage(message);
        }
    }

    private static final String[] strings;

    // Decode the encoded string table, which is stored in two parts
    static {
        String[] result = new String[6];
        int index = 0;
        String data = "";
        int length = "".length();
        char partLength = '\b';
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
            partLength = '\u0005';
            pos = -1;
        }
        strings = result;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x10;
        }
        return chars;
    }

    private static String fromChars(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 40;
                    break;
                case 4:
                    key = 29;
                    break;
                case 5:
                    key = 46;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
