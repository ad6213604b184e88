// Stand-in for the ZNPCsPlus API: the NPC entries by string id.
package lol.pyr.znpcsplus.api.npc;

import java.util.HashMap;
import java.util.Map;

import lol.pyr.znpcsplus.util.NpcLocation;

public class NpcRegistry {

    private final Map<String, NpcEntry> entries = new HashMap<>();

    public NpcEntry create(String id, NpcLocation location) {
        NpcEntry entry = new NpcEntry(new Npc(location));
        entries.put(id, entry);
        return entry;
    }

    public NpcEntry getById(String id) {
        return entries.get(id);
    }
}
