package wtf.n1zamu.listener;

import java.util.Map;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import wtf.n1zamu.NCasino;

/**
 * Finishes "/nCasino set casino <type>": the Citizens NPC that the admin hits next becomes that
 * casino's croupier in config.yml.
 */
public class CroupierListener implements Listener {

    @EventHandler
    public void on(EntityDamageByEntityEvent event) {
        NCasino plugin = (NCasino) NCasino.getPlugin(NCasino.class);
        // Sender name -> casino metaId, filled by SetCommand. Hits by anyone without a pending
        // choice are left alone.
        Map<String, String> playerCroupierMap = plugin.getCommandManager().getSetCommand().getPlayerCroupierMap();
        String type = playerCroupierMap.get(event.getDamager().getName());
        if (type == null || !Bukkit.getPluginManager().isPluginEnabled("Citizens")) return;
        NPC npc = CitizensAPI.getNPCRegistry().getNPC(event.getEntity());
        if (npc == null) return;

        event.setCancelled(true);
        // CitizensPlugin reads croupies.* on every bet, so the new croupier takes bets at once.
        plugin.getConfig().set("croupies." + type, npc.getId());
        plugin.saveConfig();
        playerCroupierMap.remove(event.getDamager().getName());
        event.getDamager().sendMessage(ChatColor.GREEN + "Крупье для " + type + " установлен! ID NPC: " + npc.getId());
    }

}
