/*
 * Metric source whose value is produced lazily. Each create call runs the stored Callable, wraps a
 * non-empty string result in a payload under a fixed key, and returns null for a null or empty
 * result.
 */
package se.pelnetra.bowhub;

import java.util.concurrent.Callable;

import lombok.SneakyThrows;

public class DeferredResult extends MetricSource {

    private final Callable supplier;

    public DeferredResult(String id, Callable supplier) {
        super(id);
        this.supplier = supplier;
    }


    @Override
    @SneakyThrows
    protected Payload create() {
        // SneakyThrows lets any exception from the Callable propagate unchecked, and the cast
        // throws if the Callable returns something other than a String.
        String result = (String) supplier.call();

        if (result != null && !result.isEmpty()) {
            return new PayloadBuilder().addString(key, result).build();
        }

        return null;
    }

    /**
     * The key is decoded once at class load through the two helpers below.
     */
    private static final String key = xorDecode(toXorChars(""));
    
    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 119;
        }
        return chars;
    }

    /**
     * Each character is XORed in place with one of seven values picked by its index mod 7, and the
     * result is interned.
     */
    private static String xorDecode(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 7) {
                case 0:
                    chars[i] ^= 74;
                    break;
                case 1:
                    chars[i] ^= 104;
                    break;
                case 2:
                    chars[i] ^= 21;
                    break;
                case 3:
                    chars[i] ^= 65;
                    break;
                case 4:
                    chars[i] ^= 22;
                    break;
                case 5:
                    chars[i] ^= 19;
                    break;
                default:
                    chars[i] ^= 119;
                    break;
            }
        }
        return new String(chars).intern();
    }
}
