// Stand-in for the Bukkit API: the materials that the plugin and its config.yml name, some banners and a banner pattern.
package org.bukkit;

public enum Material {
    AIR, STONE, STONE_BUTTON, PLAYER_HEAD, SUNFLOWER,
    WHITE_BANNER, RED_BANNER, BLUE_BANNER, GREEN_BANNER, YELLOW_BANNER, BLACK_BANNER, FLOWER_BANNER_PATTERN
}
