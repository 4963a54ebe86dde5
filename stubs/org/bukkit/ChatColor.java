// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Only six colours; Bukkit has more.
     */
    GOLD, GRAY, GREEN, RED, YELLOW, WHITE;

    @Override
    public String toString() { return "\u00a7" + "67acef".charAt(ordinal()); }
}
