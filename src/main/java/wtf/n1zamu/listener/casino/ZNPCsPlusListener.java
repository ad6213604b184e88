/*
 * Opens a casino inventory when a player right-clicks a croupier NPC from ZNPCsPlus, using string
 * ids read with getColoredString in the constructor. Each interaction that is a right click looks
 * up every id in the API's registry. On an identity match it schedules the inventory opening.
 */
package wtf.n1zamu.listener.casino;

import java.util.HashMap;
import java.util.Map;

import lol.pyr.znpcsplus.api.NpcApi;
import lol.pyr.znpcsplus.api.NpcApiProvider;
import lol.pyr.znpcsplus.api.event.NpcInteractEvent;
import lol.pyr.znpcsplus.api.interaction.InteractionType;
import lol.pyr.znpcsplus.api.npc.Npc;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.util.CasinoUtil;
import wtf.n1zamu.util.ConfigUtil;

public class ZNPCsPlusListener implements Listener{

    private final Map<String, String> casinoMap = new HashMap<>();

    public ZNPCsPlusListener() {
        casinoMap.put(ConfigUtil.getColoredString("croupies.cheap_casino"), "cheap_casino");
        casinoMap.put(ConfigUtil.getColoredString("croupies.middle_casino"), "middle_casino");
        casinoMap.put(ConfigUtil.getColoredString("croupies.rich_casino"), "rich_casino");
        Bukkit.getLogger().info("[NCasino] Обработчик " + this.getClass().getName() + " зарегистрирован!");
    }

    @EventHandler
    public void on(NpcInteractEvent event) {
        if (event.getClickType() != InteractionType.RIGHT_CLICK) return;
        NpcApi api = NpcApiProvider.get();
        if (api == null) {
            return;
        }
        casinoMap.forEach((key, value) -> {
            // Configured ids with no registered NPC, or an entry without an NPC, are skipped
            // rather than ending the loop.
            if (api.getNpcRegistry().getById(key) == null) return;
            Npc npc = api.getNpcRegistry().getById(key).getNpc();
            if (npc == null) return;
            if (npc == event.getNpc()) {
                // The opening runs as a scheduler task on the server's main thread on a later
                // tick, not inside the event call.
                Bukkit.getScheduler().runTask(NCasino.getPlugin(NCasino.class), () -> event.getPlayer().openInventory(CasinoUtil.getCasinoByCroupier(value).getInventory()));
            }
        });

    }

}
