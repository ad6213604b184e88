// Stand-in for the ZNPCsPlus API: a registry entry that holds one NPC.
package lol.pyr.znpcsplus.api.npc;

public class NpcEntry {

    private final Npc npc;

    public NpcEntry(Npc npc) {
        this.npc = npc;
    }

    public Npc getNpc() {
        return npc;
    }
}
