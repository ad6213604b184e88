/*
 * Builds a nine-slot menu titled <type>_<number> and fills it from that roulette: JACKPOT shows
 * its jackpot banner if one is set, DEFAULT shows its non-null default banners, and any other type
 * stays empty. The close listener reads the type and number back from this title.
 */
package wtf.n1zamu.holder;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

import wtf.n1zamu.util.RouletteUtil;

public class RouletteHolder implements InventoryHolder {

    private final Inventory inventory;

    public RouletteHolder(Integer number, String type) {
        inventory = Bukkit.createInventory(this, 9, type + "_" + number);

        if(type.equalsIgnoreCase("JACKPOT")){
            if(RouletteUtil.getRouletteByNumber(number).getJackpotBanner() != null){
                inventory.addItem(RouletteUtil.getRouletteByNumber(number).getJackpotBanner());
            }
            return;
        }

        if(type.equalsIgnoreCase("DEFAULT")){
            RouletteUtil.getRouletteByNumber(number).getDefaultBanners().forEach(item -> {
                if(item != null) {
                    inventory.addItem(item);
                }
            });
        }
    }

    @Override
    public @NotNull Inventory getInventory() {
        return inventory;
    }
}
