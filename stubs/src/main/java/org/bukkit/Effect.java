// Stand-in for the Bukkit API (org.bukkit.Effect): the effect that the plug-in names.
package org.bukkit;

public enum Effect {
    STEP_SOUND
}
