// Stand-in for the Bukkit API (org.bukkit.metadata.MetadataValue).
package org.bukkit.metadata;

/**
 * Bukkit's interface also declares getOwningPlugin, invalidate and typed getters such as asString.
 */
public interface MetadataValue {

    Object value();
}
