package se.pelnetra.bowhub;

import org.bukkit.inventory.ItemStack;

public interface ItemHandler {

    public void handleItem(ItemStack item);

    public void handleItemAmount(ItemStack item, int amount);
}
