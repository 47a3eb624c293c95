package se.pelnetra.bowhub;

import javax.annotation.Nullable;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

    /**
     * Checks if two items are similar. The amount is also tested for equality.
     *
     * @param itemStack First item
     * @param itemStack2 Second item
     * @return True if the two ItemStack objects are similar
     */
    public static boolean isSimilar(@Nullable ItemStack itemStack, @Nullable ItemStack itemStack2) {
        if (itemStack == null || itemStack2 == null) {
            return false;
        }
        if (itemStack.getType() != itemStack2.getType()) {
            return false;
        }
        if (itemStack.getAmount() != itemStack2.getAmount()) {
            return false;
        }
        // Check that either both items or neither of them have meta
        ItemMeta meta1 = itemStack.getItemMeta();
        ItemMeta meta2 = itemStack2.getItemMeta();
        if ((meta1 == null && meta2 != null) || (meta1 != null && meta2 == null)) {
            return false;
        }
        // Check display names if available
        if (meta1.hasDisplayName() || meta2.hasDisplayName()) {
            if (!meta1.hasDisplayName() || !meta1.getDisplayName().equals(meta2.getDisplayName())) {
                return false;
            }
        }
        // Check lores if available
        if (meta1.hasLore() || meta2.hasLore()) {
            if (!meta1.hasLore() || !meta1.getLore().equals(meta2.getLore())) {
                return false;
            }
        }
        return true;
    }

}
