// Stand-in for the Citizens API: the NPCs by id, each standing as an entity in the world.
package net.citizensnpcs.api.npc;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class NPCRegistry {

    private final Map<Integer, NPC> npcs = new LinkedHashMap<>();

    public NPC spawn(int id, Location location) {
        NPC npc = new NPC(id, new Entity("NPC " + id, location));
        npcs.put(id, npc);
        return npc;
    }

    public NPC getById(int id) {
        return npcs.get(id);
    }

    /** The NPC whose entity this is, or null for any other entity. */
    public NPC getNPC(Entity entity) {
        return npcs.values().stream().filter(npc -> npc.getEntity() == entity).findFirst().orElse(null);
    }
}
