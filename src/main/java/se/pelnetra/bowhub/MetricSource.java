package se.pelnetra.bowhub;

import java.util.function.BiConsumer;

public abstract class MetricSource {
    private final String name;
    private static final String[] strings;

    // Unpacks the obfuscated string table in two passes.
    static {
        String[] tmp = new String[4];
        int tmpIndex = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int offset = -1;
        outer:
        while (true) {
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int phase = -1;
            while (true) {
                String value = decode(toChars(chunk));
                switch (phase) {
                    case 0:
                        tmp[tmpIndex++] = value;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings = tmp;
                        break outer;
                    default:
                        tmp[tmpIndex++] = value;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        length = "".length();
                        chunkLength = '\u0018';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                phase = 0;
            }
        }
    }

    protected MetricSource(String name) {
        if (name == null) {
            throw new IllegalArgumentException(strings[2]);
        } else {
            this.name = name;
        }
    }

    public Payload generate(BiConsumer errorHandler, boolean logErrors) {
        PayloadBuilder builder = new PayloadBuilder();
        builder.addString(strings[1], this.name);

        try {
            Payload payload = this.create();
            if (payload == null) {
                return null;
            }

            builder.addPayload(strings[0], payload);
        } catch (Throwable e) {
            if (logErrors) {
                errorHandler.accept(strings[3] + this.name, e);
            }

            return null;
        }

        return builder.build();
    }

    protected abstract Payload create();

    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x39;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int index = 0; chars.length > index; index++) {
            byte mask;
            switch (index % 7) {
                case 0:
                    mask = 46;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 119;
                    break;
                case 4:
                    mask = 42;
                    break;
                case 5:
                    mask = 63;
                    break;
                default:
                    mask = 57;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
