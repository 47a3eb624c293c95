// Stand-in for the Bukkit API (org.bukkit.entity.HumanEntity).
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {

    PlayerInventory getInventory();
}
