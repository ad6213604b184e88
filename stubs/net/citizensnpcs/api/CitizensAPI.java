// Stand-in for the Citizens API: the NPC registry of the running stand-in server (null without Citizens).
package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;

public final class CitizensAPI {

    private static NPCRegistry registry;

    private CitizensAPI() {
    }

    public static NPCRegistry getNPCRegistry() {
        return registry;
    }

    public static void setNPCRegistry(NPCRegistry registry) {
        CitizensAPI.registry = registry;
    }
}
