// Stand-in for the Bukkit API: the state of a banner block; the base colour is the banner's material.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;

public class Banner extends BlockState {

    public Banner(Block block) {
        super(block);
    }

    public List<Pattern> getPatterns() {
        return new ArrayList<>(patterns);
    }

    public void setPatterns(List<Pattern> patterns) {
        this.patterns = new ArrayList<>(patterns);
    }

    public void setBaseColor(DyeColor color) {
        type = Material.valueOf(color + "_BANNER");
    }
}
