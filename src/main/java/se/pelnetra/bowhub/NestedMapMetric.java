/*
 * Calls a supplier for a map from outer keys to inner String-to-Integer maps. Each inner map with
 * entries becomes a nested payload of plain ints under its outer key. Empty inner maps are
 * skipped. create returns null if the outer map is null or empty, or if no inner map had an entry,
 * so MetricSource.generate drops the metric. Anything the supplier throws is rethrown unchanged
 * for generate to catch.
 */
package se.pelnetra.bowhub;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

public class NestedMapMetric extends MetricSource {
    private final Callable supplier;
    private static final String key = decode(toChars(""));

    public NestedMapMetric(String name, Callable supplier) {
        super(name);
        this.supplier = supplier;
    }

    @Override
    public Payload create() {
        try {
            PayloadBuilder builder = new PayloadBuilder();
            Map<String, Map<String, Integer>> map = (Map<String, Map<String, Integer>>) this.supplier.call();
            if (map != null && !map.isEmpty()) {
                // Stays true until some inner map contributes at least one entry.
                boolean allEmpty = true;
                Iterator<Map.Entry<String, Map<String, Integer>>> entries = map.entrySet().iterator();

                Iterator<Map.Entry<String, Integer>> innerEntries;
                while(entries.hasNext()) {
                    Map.Entry<String, Map<String, Integer>> entry = entries.next();
                    PayloadBuilder innerBuilder = new PayloadBuilder();
                    boolean empty = true;
                    // The inner map is fetched again through map.get rather than entry.getValue().
                    // A null inner map throws here, and rethrow passes that to generate.
                    innerEntries = map.get(entry.getKey()).entrySet().iterator();

                    // The loop exits only when the inner iterator runs out. At that point an inner
                    // payload is added if it received at least one entry.
                    while(true) {
                        if (!innerEntries.hasNext()) {
                            if (!empty) {
                                allEmpty = false;
                                builder.addPayload(entry.getKey(), innerBuilder.build());
                            }
                            break;
                        }

                        Map.Entry<String, Integer> innerEntry = innerEntries.next();
                        // Plain ints here, unlike the one-element arrays of IntMapMetric.
                        innerBuilder.addInt(innerEntry.getKey(), innerEntry.getValue());
                        empty = false;
                    }
                }

                // For example {"x":{}} ends with allEmpty true and returns null. {"x":{},
                // "y":{"a":1}} yields only y → {a:1}.
                if (allEmpty) {
                    return null;
                } else {
                    // All outer-key payloads go under the static key as a single field.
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
            chars[0] ^= 0x2c;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int index = 0; chars.length > index; index++) {
            byte mask;
            switch (index % 7) {
                case 0:
                    mask = 41;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 51;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 125;
                    break;
                case 5:
                    mask = 53;
                    break;
                default:
                    mask = 44;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    // Rethrows checked exceptions from the supplier without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so any throwable escapes without being declared.
        throw (T) thrown;
    }
}
