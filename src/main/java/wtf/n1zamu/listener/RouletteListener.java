/*
 * Handles the use and setup of roulettes. Clicking a roulette's button spins it and starts a
 * per-player cooldown that a timer task counts down. An admin placing a button item tagged
 * roulette creates and saves a new roulette, and that admin's next three patterned banner
 * placements become its banner locations. Closing a roulette menu saves the banners put in it as
 * the jackpot banner or the default banners. State lives in two maps keyed by player name.
 */
package wtf.n1zamu.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.holder.RouletteHolder;
import wtf.n1zamu.roulette.Roulette;
import wtf.n1zamu.util.ConfigUtil;
import wtf.n1zamu.util.NBTUtil;
import wtf.n1zamu.util.RouletteUtil;

public class RouletteListener implements Listener {

    /**
     * Player name to the number of banner locations still to place for the newest roulette; a key
     * means the player is in this setup mode.
     */
    private final Map<String, Integer> playerBanners = new HashMap<>();
    /**
     * Player name to seconds of cooldown left; a key is present while the player may not spin.
     */
    private final Map<String, Integer> playerCooldowns = new HashMap<>();

    @EventHandler
    public void on(PlayerInteractEvent event) {
        if (event.getClickedBlock() == null) return;

        // The configured value must be an exact Material constant name, since valueOf throws
        // otherwise.
        if (event.getClickedBlock().getType() !=
                Material.valueOf(ConfigUtil.getColoredString("roulette.buttonMaterial"))) return;

        Roulette roulette = RouletteUtil.getRouletteByLocation(event.getClickedBlock().getLocation());

        // Only a block at a known roulette's location counts as its button.
        if (roulette == null) return;

        if (playerCooldowns.containsKey(event.getPlayer().getName())) {

            event.getPlayer().sendMessage(ConfigUtil
                            .getColoredString("messages.rouletteCooldown")
                            .replace("%time%", String.valueOf(playerCooldowns.get(event.getPlayer().getName()))));

            return;
        }

        roulette.spin(event.getPlayer());
        playerCooldowns.put(event.getPlayer().getName(), ConfigUtil.getInt("roulette.cooldown"));

        // Counts the player's cooldown down once per second
        new BukkitRunnable() {
            @Override
            public void run() {
                // If the entry is gone when the task runs, it is restored to the full cooldown
                // before counting.
                if(!playerCooldowns.containsKey(event.getPlayer().getName())){
                    playerCooldowns.put(event.getPlayer().getName(),
                            ConfigUtil.getInt("roulette.cooldown"));
                }

                // With delay 0 the first run decrements at once, so a cooldown of 5 goes 4, 3, 2,
                // 1 and hits 0 on the fifth run, 80 ticks after the click.
                int remainingTime = playerCooldowns.get(event.getPlayer().getName()) - 1;
                if(remainingTime <= 0) {
                    playerCooldowns.remove(event.getPlayer().getName());
                    cancel();
                } else {
                    playerCooldowns.put(event.getPlayer().getName(), remainingTime);
                }
            }
        }.runTaskTimer(NCasino.getPlugin(NCasino.class), 0L, 20L);

    }

    @EventHandler
    public void on(BlockPlaceEvent event) {

        // The player is placing banner locations for the newest roulette
        if(playerBanners.containsKey(event.getPlayer().getName())) {
            // In setup mode, any block that is not a banner is cancelled and does not use up a
            // location.
            if(!event.getBlockPlaced().getType().name().contains("BANNER")) {
                event.getPlayer().sendMessage(ChatColor.RED + "Поставь баннеры!");
                event.setCancelled(true);
                return;
            }

            if(event.getItemInHand().getItemMeta() == null) {
                event.getPlayer().sendMessage(ChatColor.RED + "Баннер должен иметь рисунок!");
                event.setCancelled(true);
                return;
            }

            BannerMeta meta = (BannerMeta) event.getItemInHand().getItemMeta();

            if(meta.getPatterns().isEmpty()) {
                event.getPlayer().sendMessage(ChatColor.RED + "Баннер должен иметь рисунок!");
                event.setCancelled(true);
                return;
            }

            // The new roulette was saved as size()+1 before setup began, so the map size now
            // equals its number when numbers run from 1 upward; e.g. two older roulettes plus the
            // new one give size 3 and number 3.
            int number = ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteMap().size();
            Roulette roulette = RouletteUtil.getRouletteByNumber(number);

            // The locations reach the file only when the count below reaches zero.
            roulette.getLocations().add(event.getBlockPlaced().getLocation());

            // Counts down from 3, so the third accepted banner triggers the save.
            playerBanners.put(event.getPlayer().getName(),
                                playerBanners.get(event.getPlayer().getName()) - 1);

            if(playerBanners.get(event.getPlayer().getName()) == 0) {

                ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteDataBase()
                        .saveRoulette(roulette, number);

                event.getPlayer().sendMessage(ChatColor.GREEN + "Все локации выбраны!");
                playerBanners.remove(event.getPlayer().getName());
                return;
            }

            event.getPlayer().sendMessage(ChatColor.GREEN + "Локация установлена! Осталось еще " + playerBanners.get(event.getPlayer().getName()));
            return;
        }

        // Outside setup mode only admins can create roulettes.
        if(!event.getPlayer().hasPermission("nCasino.admin")) return;

        if(event.getBlockPlaced().getType() !=
                Material.valueOf(ConfigUtil.getColoredString("roulette.buttonMaterial"))) return;

        // Only a button item carrying the roulette tag creates a roulette.
        if(!NBTUtil.hasItemNBT(event.getItemInHand(), "roulette")) return;

        if(playerBanners.containsKey(event.getPlayer().getName())){
            event.getPlayer().sendMessage(ChatColor.RED + "Для начала выберите 3 локации для баннеров!");
            return;
        }

        ItemStack item = event.getItemInHand();
        // The bet is the integer stored on the item under the plugin's roulette key.
        int bet = item.getItemMeta().getPersistentDataContainer()
                .get(new NamespacedKey(NCasino.getPlugin(NCasino.class), "roulette"), PersistentDataType.INTEGER);

        // A new roulette starts with the configured first jackpot, no banners and no jackpot
        // banner; setup mode then fills in its banner locations.
        Roulette roulette = new Roulette(event.getBlockPlaced().getLocation(),
                ConfigUtil.getInt("roulette.firstJackpot"), bet, new ArrayList<>(), false,
                null, new ArrayList<>());

        // Numbers continue from the map size, e.g. three saved roulettes give number 4.
        int number = ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteMap().size() + 1;

        ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteDataBase()
                        .saveRoulette(roulette, number);

        event.getPlayer().sendMessage(ChatColor.GREEN + "Рулетка с номером " + number + " сохранена! Выберите локации для баннеров!");

        // Enters setup mode, in which the next three patterned banners placed become this
        // roulette's banner locations.
        playerBanners.put(event.getPlayer().getName(), 3);
    }

    @EventHandler
    public void on(InventoryCloseEvent event) {
        if(!event.getPlayer().hasPermission("nCasino.admin")) return;

        // Only menus built by RouletteHolder are handled; their titles have the form TYPE_number.
        if(!(event.getInventory().getHolder() instanceof RouletteHolder)) return;

        Player player = (Player) event.getPlayer();

        if(event.getView().getTitle().isEmpty()) return;


        String title = event.getView().getTitle();
        // E.g. JACKPOT_4 gives 4; the title must hold an underscore followed by digits.
        int number = Integer.parseInt(title.split("_")[1]);

        if(title.contains("JACKPOT")){

            ItemStack banner = null;

            // If the menu holds several banners, the last one in slot order becomes the jackpot
            // banner.
            for(ItemStack item : event.getInventory().getContents()){
                if(item == null) continue;
                // Banner patterns (FLOWER_BANNER_PATTERN...) are not banners.
                if(!item.getType().name().endsWith("BANNER")) continue;
                banner = item;
            }

            if(banner == null) {
                player.sendMessage(ChatColor.RED + "Положите баннер для Джекпота!");
                return;
            }

            BannerMeta bannerMeta = (BannerMeta) banner.getItemMeta();

            if(bannerMeta == null || bannerMeta.getPatterns().isEmpty()){
                player.sendMessage(ChatColor.RED + "Баннер должен иметь рисунки!");
                return;
            }

            RouletteUtil.getRouletteByNumber(number)
                    .setJackpotBanner(banner);

            ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteDataBase()
                    .saveRoulette(RouletteUtil.getRouletteByNumber(number), number);

            player.sendMessage(ChatColor.GREEN + "Баннер джекпота успешно сохранен!");
        }

        if(title.contains("DEFAULT")){

            // An empty menu saves nothing and keeps the old default banners.
            if(event.getInventory().isEmpty()) {
                player.sendMessage(ChatColor.RED + "Положите баннеры для рулетки!");
                return;
            }

            List<ItemStack> banners = new ArrayList<>();

            for(ItemStack item : event.getInventory().getContents()){
                if(item == null) continue;

                // Items that are not banners are skipped before the BannerMeta cast.
                if(!item.getType().name().endsWith("BANNER")) {
                    continue;
                }

                BannerMeta meta = (BannerMeta) item.getItemMeta();
                if(meta == null) continue;

                // A single banner without patterns aborts the whole save, so none of the banners
                // are stored.
                if(meta.getPatterns().isEmpty()){
                    player.sendMessage(ChatColor.RED + "Баннеры должны иметь рисунки!");
                    return;
                }

                banners.add(item);
            }

            // Reached when every item was a non-banner or had no meta.
            if(banners.isEmpty()) {
                player.sendMessage(ChatColor.RED + "Все предметы должны быть баннерами!");
                return;
            }

            // Replaces the default banners with every patterned banner found, in slot order.
            RouletteUtil.getRouletteByNumber(number)
                    .setDefaultBanners(banners);

            ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteDataBase()
                    .saveRoulette(RouletteUtil.getRouletteByNumber(number), number);

            player.sendMessage(ChatColor.GREEN + "Баннеры рулетки успешно сохранены!");

        }

    }

}
