/*
 * Looks up the Economy service registered through Vault once, at construction, and logs whether
 * one was found.
 */
package wtf.n1zamu.hook.impl;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

import wtf.n1zamu.hook.Hook;

public class VaultHook implements Hook {

    private Economy economy = null;

    public VaultHook() {
        setupEconomy();
        Bukkit.getLogger().info("[NCasino] " + (economy == null ? "Экономика не установлена" : "Экономика установлена!"));
    }

    @Override
    public String getName() {
        return "Vault";
    }

    /**
     * Leaves economy null and returns false when Vault is absent or no Economy provider is
     * registered; getEconomy then returns null.
     */
    private boolean setupEconomy() {
        if (Bukkit.getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }

        RegisteredServiceProvider<Economy> rsp =
                Bukkit.getServer().getServicesManager().getRegistration(Economy.class);

        if (rsp == null) {
            return false;
        }

        this.economy = rsp.getProvider();
        return true;
    }

    public Economy getEconomy() {
        return economy;
    }

}
