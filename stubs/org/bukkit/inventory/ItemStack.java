// Stand-in for the Bukkit API: one item with its meta, handed out and taken in as copies.
// Written to YAML as its type and, for a banner, its patterns.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements ConfigurationSerializable {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        if (type.name().endsWith("_BANNER")) {
            meta = new BannerMeta(DyeColor.valueOf(type.name().replace("_BANNER", "")));
        } else if (type != Material.AIR) {
            meta = new ItemMeta();
        }
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // Always true here, where Bukkit returns false for meta that does not suit the item's
        // type.
        return true;
    }

    private List<Pattern> patterns() {
        return meta instanceof BannerMeta banner ? banner.getPatterns() : new ArrayList<>();
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        // Bukkit writes a data version and the meta under their own keys instead of a patterns
        // list.
        map.put("type", type.name());
        map.put("patterns", patterns().stream().map(Pattern::toString).toList());
        return map;
    }

    /** Reads {type: MATERIAL, patterns: [COLOR/PATTERN, ...]}; the patterns may be left out. */
    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")));
        if (item.getItemMeta() instanceof BannerMeta banner) {
            ((List<String>) map.getOrDefault("patterns", List.of())).forEach(text -> banner.addPattern(Pattern.parse(text)));
            item.setItemMeta(banner);
        }
        return item;
    }

    @Override
    public String toString() {
        // Prints type, patterns, name and lore plainly, unlike Bukkit's ItemStack{TYPE x amount,
        // meta} form.
        String text = type + (patterns().isEmpty() ? "" : " " + patterns());
        if (meta != null && meta.getDisplayName() != null) text += " " + meta.getDisplayName();
        if (meta != null && meta.getLore() != null) text += " " + meta.getLore();
        return text;
    }
}
