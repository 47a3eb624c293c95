package se.pelnetra.bowhub;

import java.util.concurrent.Callable;

/**
 * Reports the number returned by a callable.
 * A value of 0 produces no payload.
 */
public class CallableMessage extends MetricSource {

	private final Callable countSupplier;
	private static final String key = decodeString(decodeChars(""));

	public CallableMessage(String name, Callable countSupplier) {
		super(name);
		this.countSupplier = countSupplier;
	}

	@Override
	protected Payload create() {
		try {
			int count = (int) countSupplier.call();
			if (count == 0) return null;
			return new PayloadBuilder().addInt(key, count).build();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// String decoder
	private static char[] decodeChars(String string) {
		char[] chars = string.toCharArray();
		// single-character strings get an extra mask
		if (chars.length < 2) {
			chars[0] ^= 0x3e;
		}
		return chars;
	}

	private static String decodeString(char[] chars) {
		for (int i = 0, strLength = chars.length; i < strLength; i++) {
			char nextChar = chars[i];
			// exclusive or the character, and cast the result to char
			chars[i] = (char) (nextChar ^
					// pick the XOR key according to the position of the character being decoded
					switch (i % 7) {
						case 0:
							yield 65;
						case 1:
							yield 75;
						case 2:
							yield 104;
						case 3:
							yield 94;
						case 4:
							yield 10;
						case 5:
							yield 73;
						default:
							yield 62;
					});
		}
		// return the decoded string, interned
		return new String(chars).intern();
	}

	@SuppressWarnings({"unchecked"})
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
