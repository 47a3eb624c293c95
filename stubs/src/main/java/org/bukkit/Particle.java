// Stand-in for the Bukkit API (org.bukkit.Particle), 1.13 to 1.20 names: the particles that the plug-in names.
package org.bukkit;

public enum Particle {
    FIREWORKS_SPARK,
    HEART,
    SPELL_WITCH,
    SMOKE_NORMAL,
    FLAME,
    ITEM_CRACK,
    NOTE;

    public static class DustOptions {

        private final Color color;
        private final float size;

        /**
         * A null colour is accepted here, unlike Bukkit, which rejects it.
         */
        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        public float getSize() {
            return size;
        }
    }
}
