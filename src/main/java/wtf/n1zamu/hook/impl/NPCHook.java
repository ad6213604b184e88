package wtf.n1zamu.hook.impl;

import org.bukkit.Bukkit;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.hook.Hook;
import wtf.n1zamu.npc.impl.CitizensPlugin;
import wtf.n1zamu.npc.impl.ZNPCSPlugin;
import wtf.n1zamu.npc.impl.ZNPCSPlusPlugin;

public class NPCHook implements Hook {

    private NCasino plugin = (NCasino) NCasino.getPlugin(NCasino.class);

    @Override
    public String getName() {
        return "";
    }

    /**
     * Skips the enabled-plugin check: it installs a CitizensPlugin when Citizens is enabled or
     * neither ZNPCsPlus nor ZNPCs (ServersNPC) is, else the one of those that is enabled, and
     * reports whether the plugin now holds an NPC plugin.
     */
    @Override
    public boolean isInstalled() {
        boolean znpcsPlus = Bukkit.getPluginManager().isPluginEnabled("ZNPCsPlus");
        if (Bukkit.getPluginManager().isPluginEnabled("Citizens") || !(znpcsPlus || Bukkit.getPluginManager().isPluginEnabled("ServersNPC")))
            plugin.setNpcPlugin(new CitizensPlugin());
        else
            plugin.setNpcPlugin(znpcsPlus ? new ZNPCSPlusPlugin() : new ZNPCSPlugin());
        return plugin.getNpcPlugin() != null;
    }

}
