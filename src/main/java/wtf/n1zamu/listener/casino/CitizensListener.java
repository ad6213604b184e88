/*
 * Opens a casino inventory when a player right-clicks a croupier NPC from Citizens. Croupier ids
 * are read from config once, in the constructor. Each click is then compared with every stored id
 * by NPC object identity.
 */
package wtf.n1zamu.listener.casino;

import java.util.HashMap;
import java.util.Map;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import wtf.n1zamu.util.CasinoUtil;
import wtf.n1zamu.util.ConfigUtil;

public class CitizensListener implements Listener {

    /**
     * Keys are NPC ids. If two croupiers share an id, the later put wins, so rich_casino overrides
     * the others.
     */
    private final Map<Integer, String> casinoMap = new HashMap<>();

    public CitizensListener() {
        casinoMap.put(ConfigUtil.getInt("croupies.cheap_casino"), "cheap_casino");
        casinoMap.put(ConfigUtil.getInt("croupies.middle_casino"), "middle_casino");
        casinoMap.put(ConfigUtil.getInt("croupies.rich_casino"), "rich_casino");
        Bukkit.getLogger().info("[NCasino] Обработчик " + this.getClass().getName() + " зарегистрирован!");
    }

    @EventHandler
    public void on(NPCRightClickEvent event) {
        casinoMap.forEach((key, value) -> {
            if (CitizensAPI.getNPCRegistry().getById(key) == event.getNPC()) {
                event.getClicker().openInventory(CasinoUtil.getCasinoByCroupier(value).getInventory());
            }
        });
    }

}
