// Stand-in for the Bukkit API (org.bukkit.projectiles.ProjectileSource).
package org.bukkit.projectiles;

/**
 * Empty here; Bukkit's interface declares launchProjectile.
 */
public interface ProjectileSource {
}
