/*
 * Bukkit entry point that builds the casino plugin's shared state when the server enables it and
 * saves roulette data when the server disables it. onEnable works in a fixed order: default
 * config, hook checks, the roulette database and its map, three tier state objects, the command
 * manager and tier list, then listeners and the placeholder. Other classes reach this state
 * through the getters via NCasino.getPlugin, as Casino.bet does for the economy and the casino
 * slots.
 */
package wtf.n1zamu;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import wtf.n1zamu.casino.Casino;
import wtf.n1zamu.casino.dao.CasinoObject;
import wtf.n1zamu.casino.impl.CheapCasino;
import wtf.n1zamu.casino.impl.MiddleCasino;
import wtf.n1zamu.casino.impl.RichCasino;
import wtf.n1zamu.command.CommandManager;
import wtf.n1zamu.database.impl.RouletteDataBase;
import wtf.n1zamu.hook.Hook;
import wtf.n1zamu.hook.impl.NPCHook;
import wtf.n1zamu.hook.impl.PAPIHook;
import wtf.n1zamu.hook.impl.VaultHook;
import wtf.n1zamu.listener.CroupierListener;
import wtf.n1zamu.listener.RouletteListener;
import wtf.n1zamu.npc.NPCPlugin;
import wtf.n1zamu.placeholder.RoulettePlaceHolder;
import wtf.n1zamu.roulette.Roulette;
import wtf.n1zamu.util.ConfigUtil;

public final class NCasino extends JavaPlugin {

    private VaultHook vaultHook;
    private CommandManager commandManager;
    private List<Casino> casinoList;
    /**
     * Each tier's state is created once in onEnable. Casino.stopGiveaway resets its players, bank,
     * time and task in place, so the same object serves every round.
     */
    private CasinoObject cheapCasinoObject;
    private CasinoObject middleCasinoObject;
    private CasinoObject richCasinoObject;
    private Map<Integer, Roulette> rouletteMap;
    private RouletteDataBase rouletteDataBase;
    /**
     * Not created in this class; it only gets a value through setNpcPlugin. It must be set before
     * onEnable reaches listener registration, which calls its getListener.
     */
    private NPCPlugin npcPlugin;

    @Override
    public void onEnable() {
        // Runs first so the config has its bundled defaults before any value below is read from
        // it.
        saveDefaultConfig();

        // Интеграция с Хуками
        vaultHook = new VaultHook();
        // Each hook is asked whether it is installed. Only the Vault hook is kept in a field,
        // because the bet, withdraw and deposit code reaches the economy through getVaultHook.
        Arrays.asList(vaultHook, new PAPIHook(), new NPCHook()).forEach(Hook::isInstalled);

        // Инициализация БД
        rouletteDataBase = new RouletteDataBase(this);

        // Инициализация рулеток
        rouletteMap = rouletteDataBase.getRoulettes();

        // Инициализация казино
        cheapCasinoObject = new CasinoObject(new HashMap<>(), 0, ConfigUtil.getInt("casino.types.cheap.bank"), "cheap_casino", 0, null);
        middleCasinoObject = new CasinoObject(new HashMap<>(), 0, ConfigUtil.getInt("casino.types.middle.bank"), "middle_casino", 0, null);
        richCasinoObject = new CasinoObject(new HashMap<>(), 0, ConfigUtil.getInt("casino.types.rich.bank"), "rich_casino", 0, null);
        commandManager = new CommandManager(this);
        // Fixed-size list in the order cheap, middle, rich; Arrays.asList lets elements be
        // replaced but not added or removed.
        casinoList = Arrays.asList(new CheapCasino(), new MiddleCasino(), new RichCasino());

        // Регистрация Слушателей
        Arrays.asList(new CroupierListener(), new RouletteListener(), npcPlugin.getListener()).forEach(listener -> Bukkit.getPluginManager().registerEvents(listener, this));

        // Регистрация плейсхолдера
        new RoulettePlaceHolder().register();

        // Сообщение о запуске
        Bukkit.getLogger().info("[NCasino] Плагин загружен!");
    }


    @Override
    public void onDisable() {
        // Сохранение в базу данных всех рулеток
        rouletteDataBase.saveDataBase();

        // Сообщение о выключении
        Bukkit.getLogger().info("[NCasino] Плагин выключен!");
    }

    public NPCPlugin getNpcPlugin() {
        return npcPlugin;
    }

    public void setNpcPlugin(NPCPlugin npcPlugin) {
        this.npcPlugin = npcPlugin;
    }

    public RouletteDataBase getRouletteDataBase() {
        return rouletteDataBase;
    }

    public Map<Integer, Roulette> getRouletteMap() {
        return rouletteMap;
    }

    public VaultHook getVaultHook() {
        return vaultHook;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public List<Casino> getCasinoList() {
        return casinoList;
    }

    /**
     * Returns the live object built in onEnable rather than a copy, so changes made through it are
     * seen by every caller. It is null before onEnable runs.
     */
    public CasinoObject getCheapCasino() {
        return cheapCasinoObject;
    }

    public CasinoObject getMiddleCasino() {
        return middleCasinoObject;
    }

    public CasinoObject getRichCasino() {
        return richCasinoObject;
    }
}
