/*
 * Keeps the plugin's roulettes in roulette.yml in the plugin data folder, with one section per
 * roulette under roulettes.roulette_<number>. The constructor creates or loads the file.
 * saveRoulette and clear change both the YAML and the plugin's shared roulette map, then call
 * saveDataBase, which writes every map entry and reloads the file. getRoulettes builds a fresh map
 * from disk, so memory and file agree only while changes go through these methods.
 */
package wtf.n1zamu.database.impl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.database.DataBase;
import wtf.n1zamu.roulette.Roulette;

public class RouletteDataBase implements DataBase {

    private final JavaPlugin plugin;
    private File dataFile;
    private FileConfiguration dataConfig;

    public RouletteDataBase(JavaPlugin plugin) {
        this.plugin = plugin;
        setupYml();
    }

    @Override
    public String getName() {
        return "YAML";
    }

    @Override
    public void saveDataBase() {
        // Entries are overwritten, never removed, so a roulette missing from the map keeps its old
        // section unless clear emptied the key first.
        try {
            ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteMap().forEach((key, value) -> {
                dataConfig.set("roulettes.roulette_" + key, value.serialize());
            });

            dataConfig.save(dataFile);
            // Reloading replaces dataConfig with what was just written, so later reads match the
            // file.
            reloadYml();
            Bukkit.getLogger().info("Рулетки сохранены!");
        } catch (IOException e) {
            Bukkit.getLogger().info("[NCasino] Ошибка при сохранении данных о рулетках! " + e.getMessage());
        }
    }


    private void setupYml() {
        dataFile = new File(plugin.getDataFolder(), "roulette.yml");
        if (!dataFile.exists()) {
            dataFile.getParentFile().mkdirs();
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }

    private void reloadYml() {
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }

    public void clear() {
        // Replacing the key with an empty list drops every roulette; the map is then empty, so
        // saveDataBase writes nothing back.
        dataConfig.set("roulettes", new ArrayList<>());
        ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteMap().clear();
        saveDataBase();
    }

    public Map<Integer, Roulette> getRoulettes() {
        reloadYml();
        Map<Integer, Roulette> rouletteMap = new HashMap<>();

        if (!dataConfig.contains("roulettes")) {
            return rouletteMap;
        }

        ConfigurationSection roulettesSection = dataConfig.getConfigurationSection("roulettes");
        // After clear the key holds a list, not a section, so contains passes but this lookup
        // yields null and an empty map is returned.
        if (roulettesSection == null) {
            return rouletteMap;
        }

        for (String key : roulettesSection.getKeys(false)) {
            ConfigurationSection rouletteSection = roulettesSection.getConfigurationSection(key);
            if (rouletteSection != null) {

                Location location = (Location) rouletteSection.get("location");
                int jackpot = rouletteSection.getInt("jackpot");
                int bet = rouletteSection.getInt("bet");
                // The number comes from the key, e.g. roulette_7 gives 7; a key with no underscore
                // followed by digits throws.
                int number = Integer.parseInt(key.split("_")[1]);
                List<ItemStack> defaultBanners = (List<ItemStack>) rouletteSection.getList("defaultBanners");
                List<Location> bannerLocations = (List<Location>) rouletteSection.getList("bannerLocations");
                ItemStack jackpotBanner = rouletteSection.getItemStack("jackpotBanner");

                // The fourth constructor argument is always false here and is not read from the
                // file.
                Roulette roulette = new Roulette(location, jackpot, bet, defaultBanners, false,
                        jackpotBanner, bannerLocations);
                rouletteMap.put(number, roulette);
            }
        }

        return rouletteMap;
    }

    public void saveRoulette(Roulette roulette, Integer number) {
        // Sets this section and the map entry, then saveDataBase writes the whole map, not only
        // this roulette.
        dataConfig.set("roulettes.roulette_" + number, roulette.serialize());
        ((NCasino) NCasino.getPlugin(NCasino.class)).getRouletteMap().put(number, roulette);
        saveDataBase();
    }

}
