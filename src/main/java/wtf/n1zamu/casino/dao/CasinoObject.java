/*
 * Mutable holder for one casino's state: a map of string keys to integer values, the bank, the bet
 * limit, a meta id, the time left for betting and a scheduler task. Each field has a plain getter
 * and setter that does no checks.
 */
package wtf.n1zamu.casino.dao;

import java.util.Map;

import org.bukkit.scheduler.BukkitTask;

public class CasinoObject {
    /**
     * The constructor and getPlayers pass this same map reference along without copying, so
     * changes made through the returned map change this object's state.
     */
    private Map<String, Integer> players;
    private int currentBank;
    private int maxBet;
    /**
     * SetCommand compares this value to the casino type names, ignoring case.
     */
    private String metaId; // ID / МЕТА информация о казино
    private int leftTime; // Оставшееся время для ставок
    /**
     * Handle to a scheduled Bukkit task. It can be cancelled, or replaced through setTask.
     */
    private BukkitTask task;

    public CasinoObject(Map<String, Integer> players, int currentBank, int maxBet, String metaId, int leftTime, BukkitTask task) {
        this.players = players;
        this.currentBank = currentBank;
        this.maxBet = maxBet;
        this.metaId = metaId;
        this.leftTime = leftTime;
        this.task = task;
    }

    public BukkitTask getTask() {
        return task;
    }

    public void setTask(BukkitTask task) {
        this.task = task;
    }

    public Map<String, Integer> getPlayers() {
        return players;
    }

    public void setPlayers(Map<String, Integer> players) {
        this.players = players;
    }

    public int getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(int maxBet) {
        this.maxBet = maxBet;
    }

    public int getCurrentBank() {
        return currentBank;
    }

    public void setCurrentBank(int currentBank) {
        this.currentBank = currentBank;
    }

    public String getMetaId() {
        return metaId;
    }

    public void setMetaId(String metaId) {
        this.metaId = metaId;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

}
