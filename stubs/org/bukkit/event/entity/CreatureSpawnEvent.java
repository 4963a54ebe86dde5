// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.*;

public class CreatureSpawnEvent extends EntitySpawnEvent {
    public enum SpawnReason { COMMAND }

    public CreatureSpawnEvent(Entity entity, EntityType type, Location location) { super(entity, type, location); }
    /**
     * Always COMMAND, unlike Bukkit's actual spawn reason.
     */
    public SpawnReason getSpawnReason() { return SpawnReason.COMMAND; }
}
