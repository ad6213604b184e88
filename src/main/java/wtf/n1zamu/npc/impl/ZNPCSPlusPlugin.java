/*
 * Finds the casino whose ZNPCsPlus croupier stands closest to a player, and supplies the click
 * listener for those NPCs. Each lookup rebuilds the id map from config and skips ids with no
 * registered NPC. It keeps the id with the smallest squared distance, then maps it to a casino
 * key.
 */
package wtf.n1zamu.npc.impl;

import java.util.HashMap;
import java.util.Map;

import lol.pyr.znpcsplus.api.NpcApi;
import lol.pyr.znpcsplus.api.NpcApiProvider;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import wtf.n1zamu.casino.Casino;
import wtf.n1zamu.listener.casino.ZNPCsPlusListener;
import wtf.n1zamu.npc.NPCPlugin;
import wtf.n1zamu.util.CasinoUtil;
import wtf.n1zamu.util.ConfigUtil;

public class ZNPCSPlusPlugin implements NPCPlugin {
    /**
     * Gets player casino by location
     *
     * @param player to get location from
     *
     * @return casino
     */
    @Override
    public Casino getCasinoByLocation(Player player) {
        Map<String, String> casinoMap = new HashMap<>();
        casinoMap.put(ConfigUtil.getColoredString("croupies.cheap_casino"), "cheap_casino");
        casinoMap.put(ConfigUtil.getColoredString("croupies.middle_casino"), "middle_casino");
        casinoMap.put(ConfigUtil.getColoredString("croupies.rich_casino"), "rich_casino");
        String nearestCroupierId = null;
        double nearestDistance = Double.MAX_VALUE;
        NpcApi api = NpcApiProvider.get();
        if (api == null) {
            // No casino can be chosen when the ZNPCsPlus API is not available.
            return null;
        }
        for (String id : casinoMap.keySet()) {
            if (api.getNpcRegistry().getById(id) == null || api.getNpcRegistry().getById(id).getNpc() == null) {
                continue;
            }
            // The NPC's coordinates are converted into a location in the player's world, so no
            // world check comes before distanceSquared.
            Location loc = api.getNpcRegistry().getById(id).getNpc().getLocation().toBukkitLocation(player.getWorld());
            // Squared distance keeps the same order as real distance without a square root, e.g. a
            // player at (0, 64, 0) and a croupier at (3, 64, 4) give 25.
            double distance = player.getLocation().distanceSquared(loc);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestCroupierId = id;
            }
        }
        return CasinoUtil.getCasinoByCroupier(casinoMap.get(nearestCroupierId));
    }
    /**
     * Gets listener
     *
     * @return listener
     */
    @Override
    public Listener getListener() {
        return new ZNPCsPlusListener();
    }
}
