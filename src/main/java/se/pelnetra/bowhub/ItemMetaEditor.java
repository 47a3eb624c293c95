package se.pelnetra.bowhub;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemMetaEditor implements ItemHandler {

	@Override
	public void handleItem(ItemStack itemStack) {
		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setUnbreakable(true);
		itemStack.setItemMeta(itemMeta);
	}

	@Override
	public void handleItemAmount(ItemStack itemStack, int i) {
		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setCustomModelData(i);
		itemStack.setItemMeta(itemMeta);
	}
}
