// Stand-in for the Bukkit API: one banner pattern, written as COLOR/PATTERN.
package org.bukkit.block.banner;

import org.bukkit.DyeColor;

public record Pattern(DyeColor color, PatternType pattern) {

    public static Pattern parse(String text) {
        String[] parts = text.split("/");
        return new Pattern(DyeColor.valueOf(parts[0]), PatternType.valueOf(parts[1]));
    }

    @Override
    public String toString() {
        return color + "/" + pattern;
    }
}
