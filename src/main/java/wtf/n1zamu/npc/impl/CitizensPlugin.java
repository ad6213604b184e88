package wtf.n1zamu.npc.impl;

import java.util.HashMap;
import java.util.Map;

import net.citizensnpcs.api.CitizensAPI;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import wtf.n1zamu.casino.Casino;
import wtf.n1zamu.listener.casino.CitizensListener;
import wtf.n1zamu.npc.NPCPlugin;
import wtf.n1zamu.util.CasinoUtil;
import wtf.n1zamu.util.ConfigUtil;

public class CitizensPlugin implements NPCPlugin {
    /**
     * Gets player casino by location
     *
     * @param player to get location from
     *
     * @return casino
     */
    @Override
    public Casino getCasinoByLocation(Player player) {
        // Rebuilt from the config on each call, so config changes apply without recreating this
        // object.
        Map<Integer, String> casinoMap = new HashMap<>();
        casinoMap.put(ConfigUtil.getInt("croupies.cheap_casino"), "cheap_casino");
        casinoMap.put(ConfigUtil.getInt("croupies.middle_casino"), "middle_casino");
        casinoMap.put(ConfigUtil.getInt("croupies.rich_casino"), "rich_casino");
        // Stays null when every croupier is skipped; get(null) then gives null, which callers
        // read as no croupier nearby.
        Integer nearestCroupierId = null;
        double nearestDistance = Double.MAX_VALUE;
        for (int id : casinoMap.keySet()) {
            // Unknown ids, NPCs without an entity and croupiers in another world are skipped.
            if (CitizensAPI.getNPCRegistry().getById(id) == null || CitizensAPI.getNPCRegistry().getById(id).getEntity() == null) {
                continue;
            }
            Location loc = CitizensAPI.getNPCRegistry().getById(id).getEntity().getLocation();
            if (!player.getWorld().equals(loc.getWorld())) continue;
            // Squared distances keep the same ordering as real distances without a square root,
            // e.g. 9 < 16 just as 3 < 4.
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
     * @return listener
     */
    @Override
    public Listener getListener() {
        return new CitizensListener();
    }
}
