// Stand-in for the ZNPCsPlus API: a player clicks an NPC.
package lol.pyr.znpcsplus.api.event;

import lol.pyr.znpcsplus.api.interaction.InteractionType;
import lol.pyr.znpcsplus.api.npc.Npc;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike a real Bukkit event, this defines no HandlerList.
 */
public class NpcInteractEvent extends Event {

    private final Player player;
    private final Npc npc;
    private final InteractionType clickType;

    public NpcInteractEvent(Player player, Npc npc, InteractionType clickType) {
        this.player = player;
        this.npc = npc;
        this.clickType = clickType;
    }

    public Player getPlayer() {
        return player;
    }

    public Npc getNpc() {
        return npc;
    }

    public InteractionType getClickType() {
        return clickType;
    }
}
