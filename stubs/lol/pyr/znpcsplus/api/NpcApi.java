// Stand-in for the ZNPCsPlus API: the entry point to its NPC registry.
package lol.pyr.znpcsplus.api;

import lol.pyr.znpcsplus.api.npc.NpcRegistry;

public class NpcApi {

    private final NpcRegistry registry = new NpcRegistry();

    public NpcRegistry getNpcRegistry() {
        return registry;
    }
}
