/*
 * Runs a banner slot machine whose state is saved through Bukkit configuration serialization. A
 * spin checks the player's balance, the occupied flag and the banner setup. It then locks the
 * machine, adds the bet to the shared jackpot and withdraws the bet. A repeating task re-rolls the
 * banner at every stored location. A delayed task stops it after the configured time, counts
 * matching pattern lists and pays out. The occupied flag keeps a second spin from starting until
 * that delayed task runs.
 */
package wtf.n1zamu.roulette;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Banner;
import org.bukkit.block.banner.Pattern;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.jetbrains.annotations.NotNull;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.util.ConfigUtil;
import wtf.n1zamu.util.RouletteUtil;

@SerializableAs("roulette")
public class Roulette implements ConfigurationSerializable {
    @Getter
    private final Location location;
    /**
     * Grows by each bet when a spin starts and is reset to roulette.firstJackpot when a jackpot is
     * won.
     */
    @Getter
    @Setter
    private int jackpot;
    @Getter
    private final int bet;
    @Getter
    @Setter
    private boolean isOccupied;
    @Getter
    @Setter
    private List<ItemStack> defaultBanners;
    @Getter
    @Setter
    private ItemStack jackpotBanner;
    /**
     * Banner block positions re-rolled by a spin; a payout needs exactly three of them showing the
     * same pattern list.
     */
    @Getter
    private final List<Location> locations;
    /**
     * These spin settings are read from the plugin config in the constructor and are not written
     * by serialize, so they follow the config when the roulette is built.
     */
    private final String spinSound;
    /**
     * Spin length in seconds; the end task waits 20 ticks for each second.
     */
    private final int rouletteSpinTime;
    /**
     * Ticks between two re-rolls of the banners.
     */
    private final int spinInterval;

    public Roulette(Location location , int jackpot , int bet , List<ItemStack> defaultBanners , boolean isOccupied , ItemStack jackpotBanner , List<Location> bannerLocations) {
        this.location = location;
        this.jackpot = jackpot;
        this.bet = bet;
        this.defaultBanners = defaultBanners;
        this.isOccupied = isOccupied;
        this.locations = bannerLocations;
        this.jackpotBanner = jackpotBanner;
        this.spinInterval = ConfigUtil.getInt("roulette.spinInterval");
        this.rouletteSpinTime = ConfigUtil.getInt("roulette.spinTime");
        this.spinSound = ConfigUtil.getColoredString("roulette.spinSound");
    }

    /**
     * isOccupied and the spin settings are not written, so only these keys persist; the banner
     * locations go under "bannerLocations".
     */
    @Override
    public @NotNull Map<String , Object> serialize() {
        Map<String , Object> map = new HashMap<>();

        map.put("location" , this.location);
        map.put("jackpot" , this.jackpot);
        map.put("jackpotBanner" , this.jackpotBanner);
        map.put("defaultBanners" , this.defaultBanners);
        map.put("bannerLocations" , this.locations);
        map.put("bet" , this.bet);

        return map;
    }

    /**
     * The checks run in order and each one returns after sending a message, so nothing is locked
     * or withdrawn unless all of them pass.
     */
    public void spin(Player player) {
        if (((NCasino) NCasino.getPlugin(NCasino.class)).getVaultHook().getEconomy().getBalance(player.getName()) < this.getBet()) {
            player.sendMessage(ConfigUtil.getColoredString("messages.rouletteNotMoney"));
            return;
        }

        if(isOccupied()) {
            player.sendMessage(ConfigUtil.getColoredString("messages.rouletteOccupied"));
            return;
        }

        if(defaultBanners == null || jackpotBanner == null) {
            player.sendMessage(ChatColor.RED + "Попроси админа добавить баннеры для рулетки!");
            return;
        }

        if(defaultBanners.isEmpty()) {
            player.sendMessage(ChatColor.RED + "Попроси админа добавить баннеры для рулетки!");
            return;
        }

        Sound sound;

        // An empty value or the word "null" turns the spin sound off. Any other value must exactly
        // name a Sound constant. It is looked up before the roulette is occupied and the bet
        // taken, so a wrong name leaves both as they were.
        if(spinSound.isEmpty() || spinSound.equalsIgnoreCase("null"))
            sound = null;
        else
            sound = Sound.valueOf(spinSound);

        setOccupied(true);

        // The bet joins the jackpot before any payout, so with a jackpot of 1000 and a bet of 100
        // a jackpot win pays 1100.
        this.setJackpot(this.getJackpot() + this.getBet());

        ((NCasino) NCasino.getPlugin(NCasino.class)).getVaultHook().getEconomy().withdrawPlayer(player.getName(),this.getBet());

        // Starts at tick 0 and repeats every spinInterval ticks; its id is kept so the end task
        // can cancel it.
        int scheduleId = Bukkit.getScheduler().scheduleSyncRepeatingTask(NCasino.getPlugin(NCasino.class), () -> {
            locations.forEach(loc -> {
                Random rand = new Random();
                ItemStack banner;
                // 2% chance to show the jackpot banner
                if(rand.nextInt(100) < 2) {
                    banner = jackpotBanner;
                } else {
                    banner = defaultBanners.get(rand.nextInt(defaultBanners.size()));
                }
                // Each stored location is cast to a banner state, and the chosen item's patterns
                // and base color are copied onto it.
                Banner block = (Banner) loc.getBlock().getState();
                BannerMeta meta = (BannerMeta) banner.getItemMeta();
                block.setPatterns(meta.getPatterns());
                if (meta.getBaseColor() != null)
                    block.setBaseColor(meta.getBaseColor());
                block.update();
                if(sound != null)
                    player.playSound(loc,sound,1.0F,1.0F);
            });
        }, 0L , spinInterval);
        // Runs once after 20 × spinTime ticks, for example 100 ticks for a spin time of 5.
        Bukkit.getScheduler().runTaskLater(NCasino.getPlugin(NCasino.class), () -> {
            Bukkit.getScheduler().cancelTask(scheduleId);
            Map<List<Pattern> , Integer> bannersMap = new HashMap<>();
            for(Location loc : locations) {
                // Blocks that are no longer banners are left out of the count.
                if(!loc.getBlock().getType().name().contains("BANNER")) continue;
                Banner banner = (Banner) loc.getBlock().getState();
                // Banners are grouped by pattern list only, so base color does not affect a match.
                bannersMap.put(banner.getPatterns() , bannersMap.getOrDefault(banner.getPatterns() , 0 ) + 1);
            }

            // Frees the roulette before payouts, so a failing win sound cannot leave it occupied.
            setOccupied(false);

            // Only a count of exactly three pays: the jackpot pattern list pays the whole jackpot,
            // and any other list pays the fixed roulette.threeInRow amount.
            bannersMap.forEach((key , value) -> {
                BannerMeta meta = (BannerMeta) jackpotBanner.getItemMeta();
                if(value == 3) {
                    if(key.equals(meta.getPatterns())) {
                        ((NCasino) NCasino.getPlugin(NCasino.class)).getVaultHook().getEconomy().depositPlayer(player.getName(),this.getJackpot());
                        this.setJackpot(ConfigUtil.getInt("roulette.firstJackpot"));
                        RouletteUtil.playRouletteSounds(player,"JACKPOT");
                    } else {
                        ((NCasino) NCasino.getPlugin(NCasino.class)).getVaultHook().getEconomy().depositPlayer(player.getName(),ConfigUtil.getInt("roulette.threeInRow"));
                        player.sendMessage(ConfigUtil.getColoredString("messages.rouletteWin").replace("%prize%",String.valueOf(ConfigUtil.getInt("roulette.threeInRow"))));
                        RouletteUtil.playRouletteSounds(player,"WIN");
                    }
                }
            });

            bannersMap.clear();
        }, 20L * rouletteSpinTime);
    }
}
