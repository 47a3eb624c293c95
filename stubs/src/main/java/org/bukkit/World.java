// Stand-in for the Bukkit API (org.bukkit.World): a named world that records the particles, effects and
// sounds spawned or played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {

    /** One particle, effect or sound: what it was, where, how many, its offsets, extra value (an effect's radius) and data. */
    public record Spawn(Object what, Location location, int count, double offsetX, double offsetY, double offsetZ,
                        double extra, Object data) {
    }

    private final String name;
    private final List<Spawn> spawns = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Spawn> getSpawns() {
        return spawns;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        spawnParticle(particle, location, count, 0, 0, 0);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                              double offsetZ) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, 1);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                              double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                                  double offsetZ, double extra, T data) {
        // Data is recorded as given, unlike Bukkit, which throws IllegalArgumentException for data
        // not of the particle's data type.
        spawns.add(new Spawn(particle, location, count, offsetX, offsetY, offsetZ, extra, data));
    }

    public <T> void playEffect(Location location, Effect effect, T data) {
        playEffect(location, effect, data, 64);
    }

    public <T> void playEffect(Location location, Effect effect, T data, int radius) {
        // Data is not checked against the effect here, unlike Bukkit, which rejects the wrong
        // kind.
        spawns.add(new Spawn(effect, location, 1, 0, 0, 0, radius, data));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        spawns.add(new Spawn(sound, location, 1, 0, 0, 0, pitch, volume));
    }
}
