// Stand-in for the Bukkit API: a player; a sound is printed as "[<player>] sound <NAME>".
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;

public class Player extends HumanEntity {

    public Player(String name, Location location) {
        super(name, location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[" + getName() + "] sound " + sound);
    }
}
