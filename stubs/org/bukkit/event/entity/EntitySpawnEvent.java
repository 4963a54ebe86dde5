// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.*;
import org.bukkit.event.Cancellable;

public class EntitySpawnEvent implements Cancellable {
    private final Entity entity;
    private final EntityType type;
    private final Location location;
    private boolean cancelled;

    /**
     * Type and location are passed in, while Bukkit reads them from the entity.
     */
    public EntitySpawnEvent(Entity entity, EntityType type, Location location) {
        this.entity = entity;
        this.type = type;
        this.location = location;
    }

    public Entity getEntity() { return entity; }
    public EntityType getEntityType() { return type; }
    public Location getLocation() { return location; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
