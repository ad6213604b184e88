// Stand-in for the Bukkit API: a plugin loaded from plugin.yml, with its data folder, config.yml
// (defaults from the config.yml on its classpath) and declared commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File dataFolder;
    private FileConfiguration config;

    protected JavaPlugin() {
        super(null);
    }

    /** Done by the stand-in server in place of a plugin loader: name and commands from plugin.yml. */
    @SuppressWarnings("unchecked")
    public void init(Map<String, Object> description, File pluginsFolder) {
        setName((String) description.get("name"));
        dataFolder = new File(pluginsFolder, getName());
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, entry) ->
                commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(String.valueOf(entry.getOrDefault("usage", "")))));
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return Bukkit.getPluginManager().getPlugins().stream().filter(clazz::isInstance).map(clazz::cast).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(clazz.getName() + " is not an installed plugin"));
    }

    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        return getPlugin(clazz.asSubclass(JavaPlugin.class));
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream defaults = getClass().getResourceAsStream("/config.yml");
        if (defaults != null) {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    /** Copies the config.yml of the classpath into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
