/*
 * ModernParticleSpawner maps each constant by name at class load, so renaming one breaks that
 * lookup.
 */
package se.pelnetra.bowhub;

/**
 * The particles that the plugin spawns, named as the server's Particle and the 1.8 EnumParticle name them.
 */
public enum ParticleType {
    FIREWORKS_SPARK,
    HEART,
    SPELL_WITCH,
    SMOKE_NORMAL,
    FLAME,
    ITEM_CRACK,
    NOTE
}
