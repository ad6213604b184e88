// Stand-in for the Bukkit API: an entity with a 36-slot inventory and an open inventory view.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

public class HumanEntity extends Entity implements InventoryHolder {

    private final Inventory inventory = new Inventory(this, 36, "Inventory");
    private InventoryView openView;

    public HumanEntity(String name, Location location) {
        super(name, location);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory top) {
        openView = new InventoryView(top, this);
        return openView;
    }

    /** With nothing open, a view of the entity's own crafting grid, as a server gives. */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(new Inventory(this, 5, "Crafting"), this);
    }

    public void closeInventory() {
        if (openView == null) return;
        InventoryView view = openView;
        openView = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
    }
}
