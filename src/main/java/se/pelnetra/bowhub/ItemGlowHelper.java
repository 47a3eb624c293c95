/*
 * Static facade that picks one ItemHandler by server version at class load and forwards each item
 * edit to it.
 */
package se.pelnetra.bowhub;

import org.bukkit.inventory.ItemStack;

public class ItemGlowHelper {

    private static final ItemHandler impl;

    static {
        // Versions 1.15 and up use ItemMetaEditor, versions below 1.14 use the reflective handler,
        // and the 1.14 range uses ItemMetaHelper.
        impl = ServerVersion.isAtLeast(MinecraftVersion.v1_15) ?
                new ItemMetaEditor() :
                ServerVersion.isBefore(MinecraftVersion.v1_14) ?
                        new ReflectiveItemHandler() :
                        new ItemMetaHelper();
    }

    public static void setUnbreakable(ItemStack item) {
        impl.setUnbreakable(item);
    }

    public static void setCustomModelData(ItemStack item, int customModelData) {
        impl.setCustomModelData(item, customModelData);
    }

}
