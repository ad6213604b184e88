package wtf.n1zamu.util;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import wtf.n1zamu.NCasino;

/**
 * Tags items with integers kept in their meta's PersistentDataContainer under the plugin's own keys.
 */
public class NBTUtil {

    public static void addItemNBT(ItemStack item, String key, int value) {
        ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(new NamespacedKey(NCasino.getPlugin(NCasino.class), key), PersistentDataType.INTEGER, value);
        // getItemMeta hands out a copy, so the tagged meta has to be put back on the item.
        item.setItemMeta(meta);
    }

    public static boolean hasItemNBT(ItemStack item, String key) {
        return item.getItemMeta().getPersistentDataContainer().has(new NamespacedKey(NCasino.getPlugin(NCasino.class), key), PersistentDataType.INTEGER);
    }
}
