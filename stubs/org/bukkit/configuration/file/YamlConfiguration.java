// Stand-in for the Bukkit API: a configuration read from and written to YAML through SnakeYAML.
// A ConfigurationSerializable value is written as a map whose "==" key names its class, and read
// back through that class's static deserialize(Map); any other map is read as a section.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // Unlike Bukkit, which logs an error when the top level is not a map, this stub gives back
        // an empty configuration without a word.
        if (new Yaml().load(reader) instanceof Map<?, ?> map) {
            map.forEach((key, value) -> config.set(String.valueOf(key), fromYaml(value)));
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(toYaml(this)), StandardCharsets.UTF_8);
    }

    private static Object fromYaml(Object value) {
        if (value instanceof List<?> list) {
            return list.stream().map(YamlConfiguration::fromYaml).collect(Collectors.toList());
        }
        if (!(value instanceof Map<?, ?> map)) {
            return value;
        }
        Map<String, Object> converted = new LinkedHashMap<>();
        map.forEach((key, inner) -> converted.put(String.valueOf(key), fromYaml(inner)));
        if (converted.containsKey("==")) {
            try {
                return Class.forName((String) converted.get("==")).getMethod("deserialize", Map.class).invoke(null, converted);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot read a " + converted.get("=="), e);
            }
        }
        ConfigurationSection section = new ConfigurationSection();
        converted.forEach(section::set);
        return section;
    }

    private static Object toYaml(Object value) {
        if (value instanceof ConfigurationSection section) {
            return toYaml(section.getValues(false));
        }
        if (value instanceof ConfigurationSerializable serializable) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Unlike Bukkit, which writes the alias from @SerializableAs where a class has one,
            // this stub always writes the full class name.
            map.put("==", value.getClass().getName());
            map.putAll(serializable.serialize());
            return toYaml(map);
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> converted = new LinkedHashMap<>();
            map.forEach((key, inner) -> converted.put(String.valueOf(key), toYaml(inner)));
            return converted;
        }
        if (value instanceof List<?> list) {
            return list.stream().map(YamlConfiguration::toYaml).collect(Collectors.toList());
        }
        return value;
    }
}
