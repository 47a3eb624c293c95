/*
 * Fourteen release lines, 1.8 through 1.21, each paired with its version text; a new line must be
 * inserted in release order, since constant order carries the age.
 */
package se.pelnetra.bowhub;

/**
 * The server release lines, oldest first, as ServerVersion compares them. The tag is the text that the
 * server's Bukkit version holds.
 */
public enum MinecraftVersion {
    v1_8("1.8"),
    v1_9("1.9"),
    v1_10("1.10"),
    v1_11("1.11"),
    v1_12("1.12"),
    v1_13("1.13"),
    v1_14("1.14"),
    v1_15("1.15"),
    v1_16("1.16"),
    v1_17("1.17"),
    v1_18("1.18"),
    v1_19("1.19"),
    v1_20("1.20"),
    v1_21("1.21");

    private final String tag;

    MinecraftVersion(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
