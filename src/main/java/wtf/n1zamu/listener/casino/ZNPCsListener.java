/*
 * Opens a casino inventory when a player interacts with a croupier NPC from the ZNPCs library.
 * Croupier ids are read from config once, in the constructor, and each interaction event is
 * matched against all of them.
 */
package wtf.n1zamu.listener.casino;

import io.github.gonalez.znpcs.npc.NPC;
import io.github.gonalez.znpcs.npc.event.NPCInteractEvent;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import wtf.n1zamu.util.CasinoUtil;
import wtf.n1zamu.util.ConfigUtil;

public class ZNPCsListener implements Listener {

    private final Map<Integer, String> casinoMap = new HashMap<>();

    public ZNPCsListener() {
        casinoMap.put(ConfigUtil.getInt("croupies.cheap_casino"), "cheap_casino");
        casinoMap.put(ConfigUtil.getInt("croupies.middle_casino"), "middle_casino");
        casinoMap.put(ConfigUtil.getInt("croupies.rich_casino"), "rich_casino");
        Bukkit.getLogger().info("[NCasino] Обработчик " + this.getClass().getName() + " зарегистрирован!");
    }

    @EventHandler
    public void on(NPCInteractEvent event) {
        casinoMap.forEach((key, value) -> {
            // The event is not filtered by click type, so any interaction with a croupier opens
            // its inventory.
            if (NPC.find(key) == event.getNpc()) {
                event.getPlayer().openInventory(CasinoUtil.getCasinoByCroupier(value).getInventory());
            }
        });
    }

}
