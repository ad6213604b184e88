// Stand-in for the Bukkit API: a snapshot of a block, written back by update.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;

public class BlockState {

    private final Block block;
    protected Material type;
    protected List<Pattern> patterns;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
        this.patterns = block.getPatterns();
    }

    public boolean update() {
        block.setType(type);
        block.setPatterns(patterns);
        return true;
    }
}
