/*
 * Builds a metric payload from a name-to-int-array map returned by a callable. Entries with empty
 * arrays are skipped. Null is returned when the map is null or empty, or when every array is
 * empty. The remaining entries become int lists in an inner payload, which is wrapped as the value
 * of one field under a fixed key. Anything thrown by the callable propagates unchanged.
 */
package se.pelnetra.bowhub;

import java.util.Map;
import java.util.concurrent.Callable;

public class MapPayloadProvider
extends MetricSource {

	private final Callable<Map<String, int[]>> source;

	private static final String key = xorDecode(toXorChars(""));

	public MapPayloadProvider(String name, Callable<Map<String, int[]>> source) {
		super(name);
		this.source = source;
	}

	@Override
	protected Payload create() {
		PayloadBuilder inner = new PayloadBuilder();


		try {
			Map<String, int[]> data = source.call();
			if (data == null || data.isEmpty())
				return null;

			// Stays true unless some entry has at least one value; for example, {a:[], b:[]} ends
			// with null returned.
			boolean empty = true;
			for (Map.Entry<String, int[]> entry : data.entrySet()) {
				if (entry.getValue().length != 0) {
					empty = false;
					inner.addInts(entry.getKey(), entry.getValue());
				}
			}

			if (empty)
				return null;

			// The outer builder holds exactly one field, whose value is the whole inner payload.
			return new PayloadBuilder().addPayload(key, inner.build()).build();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static char[] toXorChars(String isString) {
		char[] chars = isString.toCharArray();

		if (chars.length < 2) {
			chars[0] ^= 0x33;
		}
		return chars;
	}

	/**
	 * XORs each char with a key chosen by its index modulo 7, so the keys repeat every seven
	 * chars, then interns the result.
	 */
	private static String xorDecode(char[] input) {
		for (int i = 0, len = input.length, key; i < len; ++i) {
			switch (i % 7) {
				case 0:
					key = 41;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 92;
					break;
				case 4:
					key = 16;
					break;
				case 5:
					key = 45;
					break;
				default:
					key = 51;
			}
			input[i] = (char)(((char)key) ^ input[i]);
		}
		return new String(input).intern();
	}
}
