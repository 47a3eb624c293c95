// Stand-in for the Bukkit API (org.bukkit.material.MaterialData): a material and its legacy data value.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {

    private final Material type;
    private final byte data;

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    @Deprecated
    public byte getData() {
        return data;
    }
}
