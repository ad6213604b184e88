package wtf.n1zamu.holder;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

import wtf.n1zamu.casino.dao.CasinoObject;

public class CasinoHolder implements InventoryHolder {

    private final CasinoObject casino;

    public CasinoHolder(CasinoObject casino) {
        this.casino = casino;
    }

    /**
     * The casino whose menu this is, so that a bet redraws only the menus of its own casino.
     */
    public CasinoObject getCasino() {
        return casino;
    }

    /**
     * Builds a new 54-slot inventory (six rows of nine) on every call.
     */
    public @NotNull Inventory getInventory() {
        return Bukkit.createInventory(this, 6 * 9);
    }

}
