// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity).
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
}
