// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory).
package org.bukkit.inventory;

public interface PlayerInventory {

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack item);

    int getHeldItemSlot();
}
