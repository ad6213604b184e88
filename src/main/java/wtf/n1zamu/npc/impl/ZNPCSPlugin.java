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

        // Overwritten on the first iteration, because the map is never empty.
        int nearestCroupierId = 0;
        double nearestDistance = Double.MAX_VALUE;
        for (int id : casinoMap.keySet()) {
            Location loc = NPC.find(id).getLocation();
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
