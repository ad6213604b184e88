/*
 * Static helpers for casino games: a weighted draw of a winner from the players' stakes, a short
 * text form of the max bet, and a lookup of a loaded casino by its meta id.
 */
package wtf.n1zamu.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.casino.Casino;
import wtf.n1zamu.casino.dao.CasinoObject;

public class CasinoUtil {
    public static String getWinner(CasinoObject casinoObject) {
        String player = "";
        int currentBank = casinoObject.getCurrentBank();
        int total = 0;
        Map<String,Integer> percents = new HashMap<>();

        if(currentBank <= 0) {
            return player;
        }

        // each player's chance is their share of the bank in whole percent
        for(Map.Entry<String,Integer> entry : casinoObject.getPlayers().entrySet()) {
            if(entry.getValue() <= 0) continue;
            // Shares are truncated, so a bank of 300 with stakes of 100 and 200 gives weights of
            // 33 and 66, for a total of 99.
            int result = (int) (((double) entry.getValue() / currentBank) * 100);
            percents.put(entry.getKey() , result);
            total += result;
        }

        if(total <= 0) {
            return player;
        }

        Random rand = new Random();
        // r lies in 0..total-1, and the first entry whose running sum exceeds it wins; the
        // HashMap's iteration order decides which entry covers which range.
        int r = rand.nextInt(total);
        int sum = 0;

        for(Map.Entry<String,Integer> e : percents.entrySet()) {
            sum += e.getValue();
            if(r >= sum) {
                continue;
            }
            player = e.getKey();
            break;
        }

        return player;
    }

    public static String getCroupierByCasino(CasinoObject casinoObject) {
        String maxBetText = "";
        // 5000 gives "5 тыс.", 2000000 is first set and then overwritten to "2 млн.", 1500 stays
        // empty, and 0 gives "0 млн.".
        if (casinoObject.getMaxBet() % 1000 == 0) {
            maxBetText = casinoObject.getMaxBet() / 1000 + " тыс.";
        }
        if (casinoObject.getMaxBet() % 1000000 == 0) {
            maxBetText = casinoObject.getMaxBet() / 1000000 + " млн.";
        }
        return maxBetText;
    }

    public static Casino getCasinoByCroupier(String metaId) {
        Casino iCasino = null;
        for(Casino casino : ((NCasino) NCasino.getPlugin(NCasino.class)).getCasinoList()) {
            // The match ignores case and the loop has no break, so the last matching casino is
            // returned, or null if none match.
            if (casino.getCasino().getMetaId().equalsIgnoreCase(metaId))
                iCasino = casino;
        }
        return iCasino;
    }
}
