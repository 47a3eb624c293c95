/*
 * Declares two item tweaks: making an ItemStack unbreakable and setting its custom model data.
 */
package se.pelnetra.bowhub;

import org.bukkit.inventory.ItemStack;

public interface ItemHandler {

    public void setUnbreakable(ItemStack item);

    public void setCustomModelData(ItemStack item, int customModelData);
}
