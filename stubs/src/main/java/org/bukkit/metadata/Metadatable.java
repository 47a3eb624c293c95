// Stand-in for the Bukkit API (org.bukkit.metadata.Metadatable).
package org.bukkit.metadata;

/**
 * Bukkit's interface also declares getMetadata and removeMetadata.
 */
public interface Metadatable {

    void setMetadata(String key, MetadataValue value);

    boolean hasMetadata(String key);
}
