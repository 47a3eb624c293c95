// Stand-in for the Bukkit API (org.bukkit.entity.Entity).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable, CommandSender {

    UUID getUniqueId();

    World getWorld();

    Location getLocation();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean teleport(Location location);

    void remove();

    boolean isOnGround();

    boolean isDead();

    boolean isValid();

    int getTicksLived();
}
