/*
 * Installs a StandInServer and reads back the ItemMeta of built MenuItems: a bow with a lore line,
 * model data 7 and the final flag true gets coloured lore, every item flag hidden, unbreakable,
 * model data 7 and Infinity I, while a compass with empty lore, -1 and false is only made
 * unbreakable.
 */
package se.pelnetra.bowhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.StandInServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MenuItemTest {

    @BeforeAll
    static void startServer() {
        // Installs a server only when none is set, because Bukkit.setServer throws on a second
        // call and ParticlesTest installs one too.
        if (Bukkit.getServer() == null) {
            Bukkit.setServer(new StandInServer());
        }
    }

    @Test
    void bowGetsColouredLoreHiddenFlagsUnbreakableModelDataAndInfinity() {
        // The lore's & colour code is expected back with the section sign in its place.
        MenuItem item = new MenuItem(Material.BOW, 1, (short) 0, 4, "Teleport bow", List.of("&aShoot to fly"), 7, true);
        ItemMeta meta = item.getItemStack().getItemMeta();

        assertEquals(4, item.getSlot());
        assertEquals("Teleport bow", meta.getDisplayName());
        assertEquals(List.of("\u00a7aShoot to fly"), meta.getLore());
        assertEquals(EnumSet.allOf(ItemFlag.class), meta.getItemFlags());
        assertTrue(meta.isUnbreakable());
        assertEquals(7, meta.getCustomModelData());
        assertEquals(Map.of(Enchantment.ARROW_INFINITE, 1), item.getItemStack().getEnchantments());
    }

    @Test
    void otherItemIsOnlyMadeUnbreakable() {
        // -1 as model data leaves none set, as the null check below expects.
        MenuItem item = new MenuItem(Material.COMPASS, 1, (short) 0, 8, "Servers", List.of(), -1, false);
        ItemMeta meta = item.getItemStack().getItemMeta();

        assertFalse(meta.hasLore());
        assertTrue(meta.getItemFlags().isEmpty());
        assertTrue(meta.isUnbreakable());
        assertNull(meta.getCustomModelData());
        assertTrue(item.getItemStack().getEnchantments().isEmpty());
    }
}
