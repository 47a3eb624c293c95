// Stand-in for the 1.8 server internals (net.minecraft.server.v1_8_R3.Packet): a packet sent to a player.
package net.minecraft.server.v1_8_R3;

/**
 * Empty here; the real interface declares methods to serialize and handle packets.
 */
public interface Packet {
}
