// Stand-in for the Citizens API: an NPC with its id and entity.
package net.citizensnpcs.api.npc;

import org.bukkit.entity.Entity;

public class NPC {

    private final int id;
    private final Entity entity;

    public NPC(int id, Entity entity) {
        this.id = id;
        this.entity = entity;
    }

    public int getId() {
        return id;
    }

    public Entity getEntity() {
        return entity;
    }
}
