// Stand-in for the ZNPCs API: a player clicks an NPC.
package io.github.gonalez.znpcs.npc.event;

import io.github.gonalez.znpcs.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class NPCInteractEvent extends Event {

    private final Player player;
    private final NPC npc;

    public NPCInteractEvent(Player player, NPC npc) {
        this.player = player;
        this.npc = npc;
    }

    public Player getPlayer() {
        return player;
    }

    public NPC getNpc() {
        return npc;
    }
}
