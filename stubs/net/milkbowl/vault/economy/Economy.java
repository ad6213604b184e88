// Stand-in for Vault's Economy service: balances kept in a map by player name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {

    private final Map<String, Double> balances = new HashMap<>();

    public double getBalance(String playerName) {
        return balances.getOrDefault(playerName, 0.0);
    }

    public void withdrawPlayer(String playerName, double amount) {
        balances.put(playerName, getBalance(playerName) - amount);
    }

    public void depositPlayer(String playerName, double amount) {
        balances.put(playerName, getBalance(playerName) + amount);
    }
}
