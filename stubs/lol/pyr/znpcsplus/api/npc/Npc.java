// Stand-in for the ZNPCsPlus API: an NPC at a location without a world.
package lol.pyr.znpcsplus.api.npc;

import lol.pyr.znpcsplus.util.NpcLocation;

public class Npc {

    private final NpcLocation location;

    public Npc(NpcLocation location) {
        this.location = location;
    }

    public NpcLocation getLocation() {
        return location;
    }
}
