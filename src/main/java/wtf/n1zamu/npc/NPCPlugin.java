package wtf.n1zamu.npc;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import wtf.n1zamu.casino.Casino;

/**
 * One implementation per supported NPC plugin, supplying nearest-croupier lookup and its click
 * listener.
 */
public interface NPCPlugin {
    /**
     * Gets player casino by location
     * @param player to get location from
     * @return casino
     */
    Casino getCasinoByLocation(Player player);

    /**
     * Gets listener
     * @return listener
     */
    Listener getListener();
}
