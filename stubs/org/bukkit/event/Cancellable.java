// Bukkit API stand-in.
package org.bukkit.event;

public interface Cancellable {
    void setCancelled(boolean cancel);
}
