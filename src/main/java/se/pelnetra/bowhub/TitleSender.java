/*
 * Sends a title and subtitle to a player. Newer servers use Bukkit's own call. Servers at or below
 * the checked version get objects built from reflected constructors. A static block first unpacks
 * two packed strings into a name table. Only on older servers does it then resolve the classes,
 * field, method and constructors that the send path needs. sendTitle builds three objects and
 * passes each to sendPacket, which reads a field from the player handle and invokes the resolved
 * method on it.
 */
package se.pelnetra.bowhub;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;

public class TitleSender {
    private static Class titleActionClass;
    private static Field connectionField;
    private static Method sendMethod, componentMethod;
    private static Constructor packetCtor, timesCtor;

	private static final String[] strings;

	static {
		// decodes the packed strings; each chunk is preceded by its length
		String[] decoded = new String[13];
		// index keeps counting across both loops, so the second packed string fills the table
		// slots after the first one's.
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		// The first chunk's length is set here. Later lengths are read from the character just
		// after each chunk.
		char chunkLength = '\t';
		int pos = -1;
		while (true) {
			// pos steps past the length character before each substring. Starting at -1 makes the
			// first chunk begin at 0.
			pos++;
			// The key cycle restarts at position 0 for each chunk, because every chunk is decoded
			// on its own.
			decoded[index++] = decodeString(decodeChars(packed.substring(pos, pos + chunkLength)));
			// The loop ends once pos reaches or passes the packed length, so the last chunk has no
			// length character after it.
			if ((pos += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		// The second packed string is unpacked the same way, with its own starting chunk length.
		packed = "";
		packedLength = "".length();
		chunkLength = '!';
		pos = -1;
		while (true) {
			pos++;
			decoded[index++] = decodeString(decodeChars(packed.substring(pos, pos + chunkLength)));
			if ((pos += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		strings = decoded;

        // The reflection handles are resolved only on older servers. On newer ones the static
        // fields stay null, and sendTitle never reads them there.
        if (ServerVersion.isAtMost(MinecraftVersion.v1_10)) {
            try {
                Class entityPlayerClass = ReflectionUtil.getNmsClass(strings[4]);

                Class titleComponentClass = ReflectionUtil.getNmsClass(strings[1]);
                titleActionClass = ReflectionUtil.getNmsClass(strings[10]);
                Class componentClass = ReflectionUtil.getNmsClass(strings[11]);
				connectionField = ReflectionUtil.getField(entityPlayerClass, strings[9]);
				sendMethod = ReflectionUtil.findMethod(strings[8], ReflectionUtil.getNmsClass(strings[7]),
                        ReflectionUtil.getNmsClass(strings[12]));
				componentMethod = ReflectionUtil.getMethod(componentClass, "", String.class);
                Class packetClass = ReflectionUtil.getNmsClass(strings[6]);
                packetCtor = ReflectionUtil.getConstructor(titleComponentClass, titleActionClass, packetClass);
                timesCtor = ReflectionUtil.getConstructor(titleComponentClass, int.class, int.class, int.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

	public static void sendTitle(Player player, String title, String subtitle) {
        // Nothing is sent when any argument is null or both texts are empty. If only one text is
        // empty, both are still sent.
        if (player == null || title == null || subtitle == null || (title.isEmpty() && subtitle.isEmpty())) {
            return;
        }

        if (ServerVersion.isAtMost(MinecraftVersion.v1_10)) {
            try {
                Object handle = ReflectionUtil.invokeAccessor(player);
                // Enum constant 0 carries the title and constant 1 the subtitle. Each text is
                // wrapped between two table strings before the static method turns it into a
                // component.
                sendPacket(handle, packetCtor.newInstance(titleActionClass.getEnumConstants()[0], componentMethod.invoke(null, strings[2] + title + strings[3])));
				sendPacket(handle, packetCtor.newInstance(titleActionClass.getEnumConstants()[1], componentMethod.invoke(null, strings[0] + subtitle + strings[5])));
                // The timing object goes after both texts. 10, 20 and 5 match the fade-in, stay
                // and fade-out ticks passed to Bukkit's call below.
                sendPacket(handle, timesCtor.newInstance(10, 20, 5));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            player.sendTitle(title, subtitle, 10, 20, 5);
        }
    }

    private static void sendPacket(Object handle, Object packet) {
        try {
            // The field is read from the given handle on every call, so nothing is cached per
            // player.
            sendMethod.invoke(connectionField.get(handle), packet);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

	// String decoder
	private static char[] decodeChars(String string) {
		char[] chars = string.toCharArray();
		// single-character strings get an extra mask
		if (chars.length < 2) {
			chars[0] ^= 0x7f;
		}
		return chars;
	}

	private static String decodeString(char[] chars) {
		// Each char is XORed with a key chosen by its index mod 7, so the keys repeat every seven
		// characters. The array is changed in place.
		for (int i = 0, strLength = chars.length; i < strLength; i++) {
			char nextChar = chars[i];
			// exclusive or the character, and cast the result to char
			chars[i] = (char) (nextChar ^
					// pick the XOR key according to the position of the character being decoded
					switch (i % 7) {
						case 0:
							yield 96;
						case 1:
							yield 127;
						case 2:
							yield 87;
						case 3:
							yield 42;
						case 4:
							yield 82;
						case 5:
							yield 11;
						default:
							yield 127;
					});
		}
		// return the decoded string, interned
		return new String(chars).intern();
	}
}
