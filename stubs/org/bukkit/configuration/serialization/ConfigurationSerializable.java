// Stand-in for the Bukkit API: a value that a configuration writes as a map.
// Its class also has a static deserialize(Map) that reads the map back.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {

    Map<String, Object> serialize();
}
