/*
 * Serves the PlaceholderAPI placeholder for a roulette's jackpot under the nCasino identifier and
 * formats the amount for display.
 */
package wtf.n1zamu.placeholder;

import java.text.NumberFormat;
import java.util.Locale;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import wtf.n1zamu.roulette.Roulette;
import wtf.n1zamu.util.RouletteUtil;

public class RoulettePlaceHolder extends PlaceholderExpansion {

    @Override
    public @NotNull String getIdentifier() {
        return "nCasino";
    }

    @Override
    public @NotNull String getAuthor() {
        return "casino-author";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        if (identifier.startsWith("jackpot_")) {
            int number;
            try {
                // The number after the prefix picks the roulette, so jackpot_2 reads roulette 2. A
                // non-numeric suffix such as jackpot_x falls into the catch and returns the
                // fallback message.
                number = Integer.parseInt(identifier.replace("jackpot_", ""));
            } catch (NumberFormatException e) {
                return "Рулетка не обнаружена!";
            }
            Roulette roulette = RouletteUtil.getRouletteByNumber(number);
            if (roulette == null) {
                return "Рулетка не обнаружена!";
            }
            // US grouping puts commas between thousands, so a jackpot of 1234567 is shown as
            // 1,234,567.
            return NumberFormat.getInstance(Locale.US).format(roulette.getJackpot());
        }
        return "Рулетка не обнаружена!";
    }

}
