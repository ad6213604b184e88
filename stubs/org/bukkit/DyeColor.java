// Stand-in for the Bukkit API: dye colours, one for each banner material.
package org.bukkit;

public enum DyeColor {
    WHITE, RED, BLUE, GREEN, YELLOW, BLACK
}
