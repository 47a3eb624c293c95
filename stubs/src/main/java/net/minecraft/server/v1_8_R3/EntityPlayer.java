// Stand-in for the 1.8 server internals (net.minecraft.server.v1_8_R3.EntityPlayer): a player's server
// entity and its connection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {

    public PlayerConnection playerConnection = new PlayerConnection();
}
