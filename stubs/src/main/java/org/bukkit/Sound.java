// Stand-in for the Bukkit API (org.bukkit.Sound). The plug-in takes its sounds by name from its settings
// and names none in its code, so the stand-in lists none.
package org.bukkit;

public enum Sound {
}
