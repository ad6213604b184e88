package wtf.n1zamu.hook.impl;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.hook.Hook;
import wtf.n1zamu.npc.impl.CitizensPlugin;

public class NPCHook implements Hook {

    private NCasino plugin = (NCasino) NCasino.getPlugin(NCasino.class);

    @Override
    public String getName() {
        return "";
    }

    /**
     * Skips the enabled-plugin check: it installs a CitizensPlugin and reports whether the plugin
     * now holds an NPC plugin.
     */
    @Override
    public boolean isInstalled() {
        plugin.setNpcPlugin(new CitizensPlugin());
        return plugin.getNpcPlugin() != null;
    }

}
