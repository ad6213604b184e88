// Stand-in for the ZNPCsPlus API: coordinates that become a Bukkit location in a given world.
package lol.pyr.znpcsplus.util;

import org.bukkit.Location;
import org.bukkit.World;

public record NpcLocation(double x, double y, double z) {

    public Location toBukkitLocation(World world) {
        return new Location(world, x, y, z);
    }
}
