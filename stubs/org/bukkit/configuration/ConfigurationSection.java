// Stand-in for the Bukkit API: a section of a YAML configuration, reached by dotted paths.
// A root section may have defaults, read where a path holds nothing.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private ConfigurationSection defaults;

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    /** The keys of this section itself; deeper keys are never asked for here. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    public Map<String, Object> getValues(boolean deep) {
        // Unlike Bukkit, which returns a new map, this stub hands out its own map, so changes made
        // to it change the section.
        return values;
    }

    /** The section that holds the path's last key; with create, sections are made on the way. */
    private ConfigurationSection parentOf(String[] keys, boolean create) {
        ConfigurationSection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.values.get(keys[i]);
            if (!(next instanceof ConfigurationSection)) {
                if (!create) return null;
                next = new ConfigurationSection();
                section.values.put(keys[i], next);
            }
            section = (ConfigurationSection) next;
        }
        return section;
    }

    public Object get(String path) {
        String[] keys = path.split("\\.");
        ConfigurationSection parent = parentOf(keys, false);
        Object value = parent == null ? null : parent.values.get(keys[keys.length - 1]);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        ConfigurationSection parent = parentOf(keys, true);
        if (value == null) {
            parent.values.remove(keys[keys.length - 1]);
        } else {
            parent.values.put(keys[keys.length - 1], value);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : null;
    }

    public List<String> getStringList(String path) {
        List<?> list = getList(path);
        // Unlike Bukkit, which keeps only strings and primitive wrappers, this stub turns any
        // element that is not null into text, nested sections included.
        return list == null ? new ArrayList<>()
                : list.stream().filter(Objects::nonNull).map(String::valueOf).collect(Collectors.toList());
    }

    public List<Integer> getIntegerList(String path) {
        List<?> list = getList(path);
        // Unlike Bukkit, which also parses numeric strings and characters, this stub keeps only
        // Number elements.
        return list == null ? new ArrayList<>()
                : list.stream().filter(Number.class::isInstance).map(n -> ((Number) n).intValue()).collect(Collectors.toList());
    }

    public ItemStack getItemStack(String path) {
        return get(path) instanceof ItemStack item ? item : null;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }
}
