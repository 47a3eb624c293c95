/*
 * A subcommand that reloads the plugin in place. It sends a yellow start message, calls the
 * plugin's onDisable and then onEnable directly on the same instance, and reports the elapsed
 * milliseconds in green. Its name, its permission and the message fragments come from a six-entry
 * string table filled by the static block and read through str.
 */
package se.pelnetra.bowhub;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ReloadCommand
extends SubCommand {

	private static final String[] strings;

	// Decodes the obfuscated string table, read in two length-prefixed parts.
	static {
		// Six slots, matching indices 0 to 5 used by the constructor and execute.
		String[] decoded = new String[6];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char partLength = 3;
		int index = -1;
		outer:
		while (true) {
			index++;
			String part = encoded.substring(index, index + partLength);
			int stage = -1;
			while (true) {
				String value = xorDecode(toXorChars(part));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((index += partLength) < length) {
							partLength = encoded.charAt(index);
							break;
						}
						strings = decoded;
						break outer;
					default:
						decoded[count++] = value;
						if ((index += partLength) < length) {
							partLength = encoded.charAt(index);
							continue outer;
						}
						encoded = "";
						length = "".length();
						partLength = 6;
						index = -1;
						break;
				}
				index++;
				part = encoded.substring(index, index + partLength);
				stage = 0;
			}
		}
	}

	public ReloadCommand(final BowHub plugin) {
		super(plugin, str(1), true);

		// A permission is set in the constructor, so it applies from the moment the subcommand
		// exists.
		setPermission(str(4));
	}

	@Override
	public void execute(final CommandSender sender, final String[] args) {
		// Taken before the first message, so the reported time covers both the disable and the
		// enable.
		long start = System.currentTimeMillis();
		sender.sendMessage(ChatColor.YELLOW + str(3) + plugin.getDescription().getName() + str(2));
		// Order matters: calling onEnable first would let onDisable tear down what had just been
		// enabled.
		plugin.onDisable();
		plugin.onEnable();

		// Holds a duration, not a timestamp; for example, a start of 1000 and a current time of
		// 1250 give 250.
		long end = System.currentTimeMillis() - start;
		sender.sendMessage(ChatColor.GREEN + plugin.getDescription().getName() + str(5) + end + str(0));
	}

    /**
     * Plain table lookup; valid indices are 0 to 5.
     */
    private static String str(int i) {
        return strings[i];
    }

	private static char[] toXorChars(String isString) {
		char[] chars = isString.toCharArray();

		if (chars.length < 2) {
			chars[0] ^= 0x21;
		}
		return chars;
	}

	/**
	 * XORs each char with a key chosen by its index modulo 7, then interns the result.
	 */
	private static String xorDecode(char[] input) {
		for (int i = 0, len = input.length, key; i < len; ++i) {
			switch (i % 7) {
				case 0:
					key = 78;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 83;
					break;
				case 3:
					key = 73;
					break;
				case 4:
					key = 35;
					break;
				case 5:
					key = 23;
					break;
				default:
					key = 33;
			}
			input[i] = (char)(((char)key) ^ input[i]);
		}
		return new String(input).intern();
	}
}
