/*
 * Accumulates named fields into a single buffer and turns it into a Payload once. Each add method
 * checks its input, formats the value as an escaped string, a number, a nested payload or a joined
 * list, and hands it to appendEntry, which writes a separator before every field except the first.
 * build closes the buffer, wraps it in a Payload and drops the buffer. After that, appendEntry and
 * build throw IllegalStateException. Separators and messages come from a static table read through
 * str.
 */
package se.pelnetra.bowhub;

import java.util.Arrays;
import java.util.stream.Collectors;

public class PayloadBuilder {

	/**
	 * Set to null by build, and serves as the builder's finished flag.
	 */
	private StringBuilder buffer;
	/**
	 * Becomes true after the first entry, so every later entry is preceded by a separator.
	 */
	private boolean hasEntries;

	private static final String[] strings;

	// Decodes the obfuscated string table, read in two length-prefixed parts.
	static {
		// Thirteen slots, matching the highest index, 12, that str is called with.
		String[] decoded = new String[13];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char partLength = 27;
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
						partLength = 2;
						index = -1;
						break;
				}
				index++;
				part = encoded.substring(index, index + partLength);
				stage = 0;
			}
		}
	}

	public PayloadBuilder() {
		this.buffer = new StringBuilder();
		this.buffer.append("");
	}

	/**
	 * The null marker is a table text rather than the Java value, so the field is still written.
	 */
	public PayloadBuilder addNull(String name) {
		appendEntry(name, str(12));
		return this;
	}

	public PayloadBuilder addString(String name, String value) {
		if (value == null)
			throw new IllegalArgumentException(str(4));
		// The value is escaped before it is appended, so quotes, backslashes and control
		// characters inside it cannot break the surrounding format.
		appendEntry(name, "" + escape(value) + "");
		return this;
	}

	public PayloadBuilder addInt(String name, int value) {
		appendEntry(name, String.valueOf(value));
		return this;
	}

	public PayloadBuilder addPayload(String name, Payload payload) {
		if (payload == null)
			throw new IllegalArgumentException(str(3));
		appendEntry(name, payload.toString());
		return this;
	}

	public PayloadBuilder addStrings(String name, String[] items) {
		if (items == null)
			throw new IllegalArgumentException(str(5));
		String list = Arrays.stream(items).map(s -> "" + escape(s) + "").collect(Collectors.joining(""));
		appendEntry(name, "" + list + "");
		return this;
	}

	public PayloadBuilder addInts(String name, int[] items) {
		if (items == null)
			throw new IllegalArgumentException(str(2));
		// Ints need no escaping because String.valueOf yields only digits and a minus sign.
		String list = Arrays.stream(items).mapToObj(String::valueOf).collect(Collectors.joining(""));
		appendEntry(name, "" + list + "");
		return this;
	}

	public PayloadBuilder addPayloads(String name, Payload[] items) {
		if (items == null)
			throw new IllegalArgumentException(str(5));
		String list = Arrays.stream(items).map(Payload::toString).collect(Collectors.joining(""));
		appendEntry(name, "" + list + "");
		return this;
	}

	private void appendEntry(String name, String value) {
		if (this.buffer == null)
			throw new IllegalStateException(str(0));
		if (name == null)
			throw new IllegalArgumentException(str(9));
		// The separator is written before the entry rather than after it, so no trailing separator
		// is left behind.
		if (hasEntries)
			buffer.append("");
		// The name is always escaped. The value arrives already formatted by the caller and is
		// appended as-is.
		buffer.append("").append(escape(name)).append(str(7)).append(value);
		hasEntries = true;
	}

	public Payload build() {
		if (buffer == null) {
			throw new IllegalStateException(str(8));
		}
		buffer.append("");
		Payload payload = new Payload(buffer.toString(), null);
		// Dropping the buffer makes the builder single-use, and a second build throws.
		buffer = null;
		return payload;
	}

	/**
	 * Replaces quotes and backslashes with table texts. Characters 0x00 to 0x0F get one prefix
	 * plus a single hex digit, and 0x10 to 0x1F get another prefix plus two hex digits. For
	 * example, a tab (9) becomes str(6) followed by "9", and 0x1B becomes str(1) followed by "1b".
	 */
	private static String escape(String s) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"')
				builder.append(str(11));
			else if (c == '\\')
				builder.append(str(10));
			else if (c <= '\017') {
				builder.append(str(6)).append(Integer.toHexString(c));
			} else if (c <= '\037') {
				builder.append(str(1)).append(Integer.toHexString(c));
			} else {
				builder.append(c);
			}
		}
		return builder.toString();

	}

    /**
     * Plain table lookup; valid indices are 0 to 12.
     */
    private static String str(int i) {
        return strings[i];
    }

	private static char[] toXorChars(String isString) {
		char[] chars = isString.toCharArray();

		if (chars.length < 2) {
			chars[0] ^= 0x1A;
		}
		return chars;
	}

	private static String xorDecode(char[] input) {
		for (int i = 0, len = input.length, key; i < len; ++i) {
			switch (i % 7) {
				case 0:
					key = 76;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 68;
					break;
				case 3:
					key = 74;
					break;
				case 4:
					key = 65;
					break;
				case 5:
					key = 121;
					break;
				default:
					key = 26;
			}
			input[i] = (char)(((char)key) ^ input[i]);
		}
		return new String(input).intern();
	}
}
