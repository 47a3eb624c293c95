// Stand-in for the Bukkit API (org.bukkit.entity.FallingBlock).
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public interface FallingBlock extends Entity {

    BlockData getBlockData();

    @Deprecated
    Material getMaterial();
}
