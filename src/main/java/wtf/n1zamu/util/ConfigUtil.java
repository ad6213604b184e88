/*
 * Reads values from the plugin's config; strings and each line of a string list have their '&'
 * codes turned into chat color codes, and getInt returns Bukkit's int for the path, which is 0
 * when no number is there.
 */
package wtf.n1zamu.util;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

import wtf.n1zamu.NCasino;

public class ConfigUtil {
    public static String getColoredString(String path) {
        return ChatColor.translateAlternateColorCodes('&', ((NCasino) NCasino.getPlugin(NCasino.class)).getConfig().getString(path));
    }

    public static List<String> getColoredLore(String path) {
        return ((NCasino) NCasino.getPlugin(NCasino.class)).getConfig().getStringList(path).stream().map(str -> ChatColor.translateAlternateColorCodes('&' , str)).collect(Collectors.toList());
    }

    public static Integer getInt(String path) {
        return ((NCasino) NCasino.getPlugin(NCasino.class)).getConfig().getInt(path);
    }
}
