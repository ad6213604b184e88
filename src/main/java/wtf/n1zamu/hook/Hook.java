/*
 * Checks that the plugin named by getName is enabled; if it is not, logs a message, disables
 * NCasino itself and returns false.
 */
package wtf.n1zamu.hook;

import org.bukkit.Bukkit;

import wtf.n1zamu.NCasino;

public interface Hook {

    public String getName();

    default boolean isInstalled() {
        if (!Bukkit.getPluginManager().isPluginEnabled(getName())) {
            Bukkit.getLogger().info("[NCasino] Плагин " +  getName() + " не установлен! Выключаюсь...");
            Bukkit.getPluginManager().disablePlugin(NCasino.getProvidingPlugin(NCasino.class));
            return false;
        }

        return true;
    }

}
