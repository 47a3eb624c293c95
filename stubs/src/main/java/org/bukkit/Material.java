// Stand-in for the Bukkit API (org.bukkit.Material): the materials that the plug-in and its tests name,
// with their legacy ids.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR(0),
    BOW(261),
    COMPASS(345);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public BlockData createBlockData() {
        return new BlockData(this);
    }
}
