// Stand-in for the Bukkit API: some banner pattern types.
package org.bukkit.block.banner;

public enum PatternType {
    STRIPE_TOP, CROSS, BORDER, CREEPER, SKULL, FLOWER
}
