// Stand-in for the Bukkit API: the materials that the plugin and its config.yml name, and some banners.
package org.bukkit;

public enum Material {
    AIR, STONE, STONE_BUTTON, PLAYER_HEAD, SUNFLOWER,
    WHITE_BANNER, RED_BANNER, BLUE_BANNER, GREEN_BANNER, YELLOW_BANNER, BLACK_BANNER
}
