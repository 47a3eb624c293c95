/*
 * Calls a supplier for a String-to-Integer map and keeps only entries whose value is not zero,
 * adding each as a plain int under its key. The result is nested under one fixed key. A null or
 * empty map, or one holding only zeros, makes create return null, so MetricSource.generate drops
 * the metric. Anything the supplier throws is rethrown unchanged for generate to catch.
 */
package se.pelnetra.bowhub;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

public class NonZeroMapMetric extends MetricSource {
    private final Callable supplier;
    private static final String key = decode(toChars(""));

    /**
     * callable is stored as the supplier and called on every create().
     */
    public NonZeroMapMetric(String name, Callable callable) {
        super(name);
        this.supplier = callable;
    }

    @Override
    protected Payload create() {
        try {
            PayloadBuilder builder = new PayloadBuilder();
            Map<String, Integer> map = (Map<String, Integer>) this.supplier.call();
            if (map != null && !map.isEmpty()) {
                // Cleared by the first non-zero value. It is the only signal that the builder
                // holds any entry.
                boolean allZeroes = true;
                Iterator<Map.Entry<String, Integer>> entries = map.entrySet().iterator();

                while(entries.hasNext()) {
                    Map.Entry<String, Integer> entry = entries.next();
                    // The value is unboxed for the comparison, so a null value throws here. For
                    // example {"a":0,"b":2} adds only b → 2.
                    if (entry.getValue() != 0) {
                        allZeroes = false;
                        builder.addInt(entry.getKey(), entry.getValue());
                    }
                }

                // For example {"a":0} reaches here with allZeroes true and returns null rather
                // than an empty nested payload.
                if (allZeroes) {
                    return null;
                } else {
                    // The surviving entries go under the static key as a single field.
                    return new PayloadBuilder().addPayload(key, builder.build()).build();
                }
            } else {
                return null;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            // A single-char input gets an extra XOR before decode runs.
            chars[0] ^= 0x39;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int index = 0; chars.length > index; index++) {
            byte mask;
            switch (index % 7) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 10;
                    break;
                case 2:
                    mask = 123;
                    break;
                case 3:
                    mask = 119;
                    break;
                case 4:
                    mask = 59;
                    break;
                case 5:
                    mask = 36;
                    break;
                default:
                    mask = 57;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    // Rethrows checked exceptions from the supplier without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the caught throwable is rethrown as is, whether checked or not.
        throw (T) thrown;
    }
}
