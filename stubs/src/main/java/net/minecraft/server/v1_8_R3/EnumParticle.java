// Stand-in for the 1.8 server internals (net.minecraft.server.v1_8_R3.EnumParticle): the particles that the
// plug-in names.
package net.minecraft.server.v1_8_R3;

/**
 * Seven constants only; the real enum has many more.
 */
public enum EnumParticle {
    FIREWORKS_SPARK,
    HEART,
    SPELL_WITCH,
    SMOKE_NORMAL,
    FLAME,
    ITEM_CRACK,
    NOTE
}
