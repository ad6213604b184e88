// Stand-in for the Bukkit API: the meta of a banner item, with its colour and patterns.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.block.banner.Pattern;

/**
 * A class here, where Bukkit's BannerMeta is an interface.
 */
public class BannerMeta extends ItemMeta {

    private final DyeColor baseColor;
    private List<Pattern> patterns = new ArrayList<>();

    public BannerMeta(DyeColor baseColor) {
        this.baseColor = baseColor;
    }

    public DyeColor getBaseColor() {
        return baseColor;
    }

    public List<Pattern> getPatterns() {
        return new ArrayList<>(patterns);
    }

    public void addPattern(Pattern pattern) {
        patterns.add(pattern);
    }

    @Override
    public BannerMeta clone() {
        BannerMeta copy = (BannerMeta) super.clone();
        copy.patterns = new ArrayList<>(patterns);
        return copy;
    }
}
