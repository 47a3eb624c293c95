/*
 * Calls a supplier for a String-to-Integer map and adds each entry as a one-element int array
 * under its own key, nested under one fixed key. A null or empty map makes create return null, so
 * MetricSource.generate drops this metric. Anything the supplier throws passes to generate, which
 * catches it.
 */
package se.pelnetra.bowhub;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

public class IntMapMetric extends MetricSource {
    private final Callable supplier;
    private static final String key = decode(toChars(""));

    public IntMapMetric(String name, Callable supplier) {
        super(name);
        this.supplier = supplier;
    }

    @Override
    protected Payload create() {
        try {
            PayloadBuilder builder = new PayloadBuilder();
            // The cast is unchecked; a supplier returning something other than a Map fails here
            // with ClassCastException, which goes to generate like any other throwable.
            Map<String, Integer> map = (Map<String, Integer>) this.supplier.call();
            if (map != null && !map.isEmpty()) {
                Iterator<Map.Entry<String, Integer>> entries = map.entrySet().iterator();

                while(entries.hasNext()) {
                    Map.Entry<String, Integer> entry = entries.next();
                    // For example {"a":3} becomes a → [3]. A null value fails when it is unboxed.
                    builder.addInts(entry.getKey(), new int[]{entry.getValue()});
                }

                // The per-key payload is wrapped under the static key, so the returned payload has
                // that single field.
                return new PayloadBuilder().addPayload(key, builder.build()).build();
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
            chars[0] ^= 0x4f;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int index = 0; chars.length > index; index++) {
            byte mask;
            switch (index % 7) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 47;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 46;
                    break;
                case 4:
                    mask = 51;
                    break;
                case 5:
                    mask = 77;
                    break;
                default:
                    mask = 79;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    // Rethrows checked exceptions from the supplier without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable, checked or not, leaves unchanged.
        // The RuntimeException return type lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
