// Stand-in for the Bukkit API (org.bukkit.enchantments.Enchantment): the enchantment that the plug-in names.
package org.bukkit.enchantments;

public enum Enchantment {
    ARROW_INFINITE
}
