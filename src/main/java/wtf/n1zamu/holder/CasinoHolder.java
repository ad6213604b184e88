package wtf.n1zamu.holder;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

public class CasinoHolder implements InventoryHolder {

    /**
     * Builds a new 54-slot inventory (six rows of nine) on every call.
     */
    public @NotNull Inventory getInventory() {
        return Bukkit.createInventory(this, 6 * 9);
    }

}
