/*
 * Makes an item stack unbreakable or sets its custom model data. Each method reads the stack's
 * meta, changes one property, and writes the meta back.
 */
package se.pelnetra.bowhub;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemMetaEditor implements ItemHandler {

	@Override
	public void setUnbreakable(ItemStack itemStack) {
		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setUnbreakable(true);
		// The edited meta only reaches the stack once it is set back here.
		itemStack.setItemMeta(itemMeta);
	}

	@Override
	public void setCustomModelData(ItemStack itemStack, int customModelData) {
		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setCustomModelData(customModelData);
		itemStack.setItemMeta(itemMeta);
	}
}
