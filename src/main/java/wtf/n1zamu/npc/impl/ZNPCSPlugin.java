package wtf.n1zamu.npc.impl;

import io.github.gonalez.znpcs.npc.NPC;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import wtf.n1zamu.casino.Casino;
import wtf.n1zamu.listener.casino.ZNPCsListener;
import wtf.n1zamu.npc.NPCPlugin;
import wtf.n1zamu.util.CasinoUtil;
import wtf.n1zamu.util.ConfigUtil;

public class ZNPCSPlugin implements NPCPlugin {
    /**
     * Gets player casino by location
     *
     * @param player to get location from
     *
     * @return casino
     */
    @Override
    public Casino getCasinoByLocation(Player player) {
        // Rebuilt from the config on every call; duplicate ids keep only the last casino name.
        HashMap<Integer, String> casinoMap = new HashMap<>();
        casinoMap.put(ConfigUtil.getInt("croupies.cheap_casino"), "cheap_casino");
        casinoMap.put(ConfigUtil.getInt("croupies.middle_casino"), "middle_casino");
        casinoMap.put(ConfigUtil.getInt("croupies.rich_casino"), "rich_casino");

        // Stays null when every croupier is skipped, and get(null) then gives null.
        Integer nearestCroupierId = null;
        double nearestDistance = Double.MAX_VALUE;
        for (int id : casinoMap.keySet()) {
            // Unknown ids and croupiers in another world are skipped.
            if (NPC.find(id) == null) continue;
            Location loc = NPC.find(id).getLocation();
            if (!player.getWorld().equals(loc.getWorld())) continue;
            // Squared distance is enough for picking the minimum; e.g. 25 beats 36 as 5 beats 6.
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
        return new ZNPCsListener();
    }
}
