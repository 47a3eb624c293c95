/*
 * Sends a chat message to a player unless it is empty or equals a fixed ignored value, so callers
 * can pass configured text straight through and let blank entries switch a message off.
 */
package se.pelnetra.bowhub;

import javax.annotation.Nonnull;

import org.bukkit.entity.Player;

public class MessageUtil {

    public static void sendMessage(@Nonnull Player player, @Nonnull String message) {
        // The comparison ignores case, so every casing of the ignored value is suppressed as well.
        if (message.equalsIgnoreCase(ignoredMessage) || message.isEmpty()) {
            // Silently ignore empty messages and the ignored message value
            return;
        }
        player.sendMessage(message);
    }

    /**
     * Built once when the class loads by passing its characters through toChars and then
     * fromChars.
     */
    private static final String ignoredMessage = fromChars(toChars(""));

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xd;
        }
        return chars;
    }

    private static String fromChars(char[] chars) {
        // Each char is XORed with a key picked by its index modulo 7, and the result is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 97;
                    break;
                case 4:
                    key = 102;
                    break;
                case 5:
                    key = 42;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
