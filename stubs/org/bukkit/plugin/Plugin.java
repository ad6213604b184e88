// Stand-in for the Bukkit API: an installed plugin, by name. Enabling calls onEnable, disabling onDisable.
package org.bukkit.plugin;

public class Plugin {

    private String name;
    private boolean enabled;

    public Plugin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
