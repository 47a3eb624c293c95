// Stand-in for the 1.8 server internals (net.minecraft.server.v1_8_R3.PlayerConnection): records the
// packets sent to the player.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {

    private final List<Packet> sent = new ArrayList<>();

    /**
     * Only stores the packet; the real one sends it to the client.
     */
    public void sendPacket(Packet packet) {
        sent.add(packet);
    }
}
