package se.pelnetra.bowhub;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class HelpCommand extends KitCommand {
	private static final String[] strings;

	static {
		String[] decoded = new String[5];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\t';
		int offset = -1;
		outer:
		while (true) {
			offset++;
			String chunk = data.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				String value = decode(prepare(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((offset += chunkLength) < dataLength) {
							chunkLength = data.charAt(offset);
							break;
						}
						break outer;
					default:
						decoded[count++] = value;
						if ((offset += chunkLength) < dataLength) {
							chunkLength = data.charAt(offset);
							continue outer;
						}
						// Continue with the second block of encoded data
						data = "";
						dataLength = "".length();
						chunkLength = '\u0006';
						offset = -1;
						break;
				}
				offset++;
				chunk = data.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
		strings = decoded;
	}

	public HelpCommand(BowHub plugin) {
		super(plugin, strings[3], strings[4]);

		addSubCommands(new SubCommand[] {
				new GiveItemsCommand(plugin),
				new ReloadCommand(plugin)
		});
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		StringBuilder builder = new StringBuilder(ChatColor.AQUA + plugin.getDescription().getName() + strings[0]);

		getSubCommands().forEach(command -> {
			builder.append("\n");
			builder.append(ChatColor.YELLOW);
			builder.append(strings[1]);

			for (CommandEntry entry : command.getEntries()) {
				builder.append((entry.getParser() == null) ? entry.getName() + " " : "" + entry.getName() + strings[2]);
			}
		});

		sender.sendMessage(builder.toString());
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x52;
		}
		return chars;
	}

	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 22;
					break;
				case 1:
					key = 5;
					break;
				case 2:
					key = 54;
					break;
				case 3:
					key = 11;
					break;
				case 4:
					key = 49;
					break;
				case 5:
					key = 99;
					break;
				default:
					key = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
