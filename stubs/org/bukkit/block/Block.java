// Stand-in for the Bukkit API: a block of the stand-in world, with the patterns it shows as a banner.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;

public class Block {

    private final Location location;
    private Material type = Material.AIR;
    private List<Pattern> patterns = new ArrayList<>();

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public List<Pattern> getPatterns() {
        return new ArrayList<>(patterns);
    }

    public void setPatterns(List<Pattern> patterns) {
        this.patterns = new ArrayList<>(patterns);
    }

    /** A snapshot of the block; a Banner for a banner block. Changes reach the block on update. */
    public BlockState getState() {
        return type.name().endsWith("_BANNER") ? new Banner(this) : new BlockState(this);
    }

    @Override
    public String toString() {
        return type + (patterns.isEmpty() ? "" : " " + patterns);
    }
}
