// Stand-in for the ZNPCs API: NPCs by id, found through a static lookup.
package io.github.gonalez.znpcs.npc;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

public class NPC {

    private static Map<Integer, NPC> npcs = new HashMap<>();

    private final Location location;

    private NPC(Location location) {
        this.location = location;
    }

    /** Forgets every NPC; the stand-in server does it on each start. */
    public static void clear() {
        npcs = new HashMap<>();
    }

    public static NPC create(int id, Location location) {
        NPC npc = new NPC(location);
        npcs.put(id, npc);
        return npc;
    }

    public static NPC find(int id) {
        return npcs.get(id);
    }

    public Location getLocation() {
        return location;
    }
}
