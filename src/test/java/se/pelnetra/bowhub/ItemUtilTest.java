/*
 * Checks ItemUtil.isSimilar on items from a helper that sets type, amount, display name and lore:
 * two identical builds match, while changing any one of those, passing null, or having either side
 * return no meta breaks the match.
 */
package se.pelnetra.bowhub;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class ItemUtilTest {

    private static ItemStack item(Material type, int amount, String name, List<String> lore) {
        // Damage 0 through the three-argument constructor, so every built item has the same
        // durability.
        ItemStack item = new ItemStack(type, amount, (short) 0);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    @Test
    void itemsOfTheSameTypeAmountNameAndLoreAreSimilar() {
        assertTrue(ItemUtil.isSimilar(item(Material.BOW, 1, "Bow", List.of("a")), item(Material.BOW, 1, "Bow", List.of("a"))));
    }

    @Test
    void eachDifferenceOrMissingItemBreaksTheMatch() {
        ItemStack bow = item(Material.BOW, 1, "Bow", List.of("a"));
        // An anonymous subclass forces getItemMeta to return null, so the no-meta case is tried on
        // both sides.
        ItemStack withoutMeta = new ItemStack(Material.BOW) {
            @Override
            public ItemMeta getItemMeta() {
                return null;
            }
        };

        // Only the second argument is ever null here; the first is always a real item.
        assertFalse(ItemUtil.isSimilar(bow, null));
        assertFalse(ItemUtil.isSimilar(bow, item(Material.COMPASS, 1, "Bow", List.of("a"))));
        assertFalse(ItemUtil.isSimilar(bow, item(Material.BOW, 2, "Bow", List.of("a"))));
        assertFalse(ItemUtil.isSimilar(bow, withoutMeta));
        assertFalse(ItemUtil.isSimilar(withoutMeta, bow));
        assertFalse(ItemUtil.isSimilar(bow, item(Material.BOW, 1, "Compass", List.of("a"))));
        assertFalse(ItemUtil.isSimilar(bow, item(Material.BOW, 1, "Bow", List.of("b"))));
    }
}
