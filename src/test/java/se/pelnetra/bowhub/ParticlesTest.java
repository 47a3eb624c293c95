/*
 * Exercises the Particles helpers against a World that records each spawn: every test spawns at
 * one location and compares the recorded World.Spawn entries (what, place, count, offsets, speed,
 * data) with expected ones. It also checks that ServerVersion reads the 1.16 line from the
 * StandInServer and that FallbackParticleSpawner plays the item step sound over radius 64.
 */
package se.pelnetra.bowhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_16_R3.StandInServer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ParticlesTest {

    /**
     * A new World per test instance, since JUnit creates one per test method, so each test sees
     * only its own spawns.
     */
    private final World world = new World("hub");
    private final Location location = new Location(world, 1, 64, -3);

    @BeforeAll
    static void startServer() {
        if (Bukkit.getServer() == null) {
            Bukkit.setServer(new StandInServer());
        }
    }

    @Test
    void serverLineIsReadFromTheBukkitVersion() {
        assertTrue(ServerVersion.isExactly(MinecraftVersion.v1_16));
    }

    @Test
    void countedSpawnSendsEachParticleAtThePlace() {
        // Three spawns at count 1 with the offsets as spread are expected, so the last argument is
        // the count and the 0 before it the speed.
        Particles.spawnDirectedCount(ParticleType.FLAME, location, .2, .1, .2, 0, 3);

        assertEquals(3, world.getSpawns().size());
        for (World.Spawn spawn : world.getSpawns()) {
            assertEquals(new World.Spawn(Particle.FLAME, location, 1, .2, .1, .2, 0, null), spawn);
        }
    }

    @Test
    void burstSendsOneSpawnOfTheCount() {
        Particles.spawnCountSpeed(ParticleType.HEART, location, .5, 50);

        assertEquals(1, world.getSpawns().size());
        assertEquals(new World.Spawn(Particle.HEART, location, 50, 0, 0, 0, .5, null), world.getSpawns().get(0));
    }

    @Test
    void itemParticleCarriesTheBlockDataOfThisServerLine() {
        Particles.spawnItemData(ParticleType.ITEM_CRACK, location, 0, 0, 0, new ItemStack(Material.BOW), .1);

        World.Spawn spawn = world.getSpawns().get(0);
        assertSame(Particle.ITEM_CRACK, spawn.what());
        assertEquals(Material.BOW, ((BlockData) spawn.data()).getMaterial());
    }

    @Test
    void colouredParticleHasTheRequestedSize() {
        Particles.spawnColored(ParticleType.FLAME, location, 255, 0, 0, 2.0);

        assertEquals(2.0f, ((Particle.DustOptions) world.getSpawns().get(0).data()).getSize());
    }

    @Test
    void olderLinesPlayTheItemStepSoundOverTheDefaultRadius() {
        new FallbackParticleSpawner().playItemStep(location, new ItemStack(Material.BOW));

        // One STEP_SOUND at count 1 with 64 in the speed slot as the radius, and the bow's
        // material as data.
        assertEquals(new World.Spawn(Effect.STEP_SOUND, location, 1, 0, 0, 0, 64, Material.BOW), world.getSpawns().get(0));
    }
}
