// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack): a type, an amount, a damage value, its
// enchantments and a meta that is handed out and taken back as a copy; air has no meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short durability;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    @Deprecated
    public MaterialData getData() {
        return new MaterialData(type, (byte) durability);
    }

    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // Always true here; Bukkit returns false when the meta does not suit the item's type.
        return true;
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    /**
     * Returns the live map, kept apart from the meta; Bukkit returns an unmodifiable copy read
     * from the meta.
     */
    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) other;
        return type == stack.type && amount == stack.amount && durability == stack.durability
                && enchantments.equals(stack.enchantments) && Objects.equals(getItemMeta(), stack.getItemMeta());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability);
    }
}
