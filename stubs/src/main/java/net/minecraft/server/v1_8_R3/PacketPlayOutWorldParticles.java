// Stand-in for the 1.8 server internals (net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles): the
// particle packet, keeping what it carries.
package net.minecraft.server.v1_8_R3;

/**
 * Only holds the values; the real packet also serializes them.
 */
public record PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z,
                                          float offsetX, float offsetY, float offsetZ, float speed, int count,
                                          int... data) implements Packet {
}
