// Stand-in for the Bukkit API (org.bukkit.ChatColor): the colours that the plug-in names.
package org.bukkit;

public enum ChatColor {
    AQUA('b'),
    GREEN('a'),
    RED('c'),
    YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
