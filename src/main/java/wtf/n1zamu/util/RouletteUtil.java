/*
 * Looks up loaded roulettes by position or by number in the plugin's roulette map, and plays a
 * repeating win or jackpot sound to a player for a configured time.
 */
package wtf.n1zamu.util;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.roulette.Roulette;

public class RouletteUtil {
    public static Roulette getRouletteByLocation(Location location) {
        Roulette r = null;
        for(Roulette roulette : ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteMap().values()) {
            // Only the exact x, y and z are compared, not the world, and the first match in map
            // order is returned.
            if(roulette.getLocation().getX() == location.getX() && roulette.getLocation().getY() == location.getY() && roulette.getLocation().getZ() == location.getZ()) {
                r = roulette;
                break;
            }
        }
        return r;
    }

    public static Roulette getRouletteByNumber(Integer id) {
        Roulette r = null;
        for(Map.Entry<Integer,Roulette> entry : ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteMap().entrySet()) {
            // Scans every entry and returns the value stored under the equal key, or null if there
            // is none.
            if(entry.getKey().equals(id))
                r = entry.getValue();
        }
        return r;
    }

    public static void playRouletteSounds(Player player,String type) {
        // Any type other than "JACKPOT" uses the roulette.win settings, and the sound name must
        // exactly match a Sound constant.
        Sound sound = type.equals("JACKPOT") ? Sound.valueOf(ConfigUtil.getColoredString("roulette.jackpot.sound")) : Sound.valueOf(ConfigUtil.getColoredString("roulette.win.sound"));
        int time = type.equals("JACKPOT") ? ConfigUtil.getInt("roulette.jackpot.time") : ConfigUtil.getInt("roulette.win.time");
        int interval = type.equals("JACKPOT") ?  ConfigUtil.getInt("roulette.jackpot.interval") : ConfigUtil.getInt("roulette.win.interval");
        int scheduledId = Bukkit.getScheduler().scheduleSyncRepeatingTask(NCasino.getPlugin(NCasino.class), () -> {
            player.playSound(player.getLocation(),sound,1.0F,1.0F);
        }, 0L , interval);
        // The time is in seconds: with a time of 3 and an interval of 10, the sound plays from
        // tick 0 every 10 ticks until the cancel at tick 60.
        Bukkit.getScheduler().runTaskLater(NCasino.getPlugin(NCasino.class), () -> Bukkit.getScheduler().cancelTask(scheduledId), time * 20L);

    }
}
