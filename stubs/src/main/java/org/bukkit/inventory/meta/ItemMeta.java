// Stand-in for the Bukkit API (org.bukkit.inventory.meta.ItemMeta): name, lore, hidden flags, the
// unbreakable flag and custom model data.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/**
 * A class here; in Bukkit ItemMeta is an interface whose instances come from the server's item
 * factory.
 */
public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private Set<ItemFlag> itemFlags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    private Integer customModelData;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasLore() {
        return lore != null;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public void addItemFlags(ItemFlag... flags) {
        itemFlags.addAll(Arrays.asList(flags));
    }

    public Set<ItemFlag> getItemFlags() {
        return EnumSet.copyOf(itemFlags);
    }

    public boolean isUnbreakable() {
        return unbreakable;
    }

    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    /**
     * Gives null when unset; Bukkit's getter returns an int and is meant to be checked with
     * hasCustomModelData first.
     */
    public Integer getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.itemFlags = EnumSet.copyOf(itemFlags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemMeta)) {
            return false;
        }
        ItemMeta meta = (ItemMeta) other;
        return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore)
                && itemFlags.equals(meta.itemFlags) && unbreakable == meta.unbreakable
                && Objects.equals(customModelData, meta.customModelData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, itemFlags, unbreakable, customModelData);
    }
}
