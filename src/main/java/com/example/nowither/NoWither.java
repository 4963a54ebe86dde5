/*
 * Blocks Wither spawns outside a configured set of worlds on a Bukkit server. On enable it writes
 * the default config if none exists, loads the allowed-world list and the debug flag, and
 * registers this class as its own event listener. Both spawn handlers filter for the Wither type,
 * optionally log details, and pass the event to one shared check that cancels it and removes the
 * entity when the world is not listed. The /nowither reload command rereads the config at runtime,
 * replacing the two fields that the handlers read.
 */
package com.example.nowither;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NoWither extends JavaPlugin implements Listener {

    /**
     * World names are matched exactly and case-sensitively through List.contains. The list is
     * replaced on every reload, and an empty list allows Withers in no world.
     */
    private List<String> allowedWorlds;
    private boolean debugMode;
    private boolean useEntitySpawnEvent = false; // Par défaut, utiliser CreatureSpawnEvent

    @Override
    public void onEnable() {
        // Copies the bundled config.yml into the data folder only when no file exists there, so an
        // edited file is kept.
        saveDefaultConfig();
        loadConfiguration();
        
        // Détecter quelle classe d'événement utiliser selon la version
        try {
            // Vérifier si EntitySpawnEvent existe (versions 1.14+)
            Class.forName("org.bukkit.event.entity.EntitySpawnEvent");
            // Class.forName throws ClassNotFoundException when the class cannot be loaded, so
            // reaching this line means it exists; both handlers are registered below either way.
            useEntitySpawnEvent = true;
            getLogger().info("EntitySpawnEvent detecte - utilisation pour versions 1.14+");
        } catch (ClassNotFoundException e) {
            // EntitySpawnEvent n'existe pas, utiliser CreatureSpawnEvent (versions 1.8-1.13)
            getLogger().info("EntitySpawnEvent non disponible - utilisation CreatureSpawnEvent pour versions 1.8-1.13");
        }
        
        getLogger().info("NoWither active ! (Compatible 1.8 - 1.21.4)");
        // Registers every @EventHandler method in this class, so onCreatureSpawn and onEntitySpawn
        // are both active whatever was detected above.
        getServer().getPluginManager().registerEvents(this, this);
    }
    
    @Override
    public void onDisable() {
        getLogger().info("NoWither desactive !");
    }
    
    private void loadConfiguration() {
        // Rereads the file from disk so edits made while the server runs are picked up; getConfig
        // alone would return the cached copy.
        reloadConfig();
        // getStringList returns an empty list rather than null when the key is missing, which
        // checkAndCancelWither treats as blocking every world.
        allowedWorlds = getConfig().getStringList("allowed-worlds");
        debugMode = getConfig().getBoolean("debug-mode", true);
        getLogger().info("Mondes ou le Wither PEUT spawn: " + allowedWorlds);
        getLogger().info("Mode debug: " + (debugMode ? "ACTIVE" : "DESACTIVE"));
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("nowither")) {
            // Only a first argument of reload, in any case, triggers a reload and the permission
            // check; other arguments fall through to the help text, which anyone can see.
            if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                if (!sender.hasPermission("nowither.reload")) {
                    sender.sendMessage(ChatColor.RED + "Vous n'avez pas la permission !");
                    return true;
                }
                loadConfiguration();
                sender.sendMessage(ChatColor.GREEN + "Configuration rechargee !");
                sender.sendMessage(ChatColor.YELLOW + "Mondes autorises: " + allowedWorlds);
                sender.sendMessage(ChatColor.YELLOW + "Debug: " + (debugMode ? ChatColor.GREEN + "ON" : ChatColor.RED + "OFF"));
                return true;
            }
            sender.sendMessage(ChatColor.GOLD + "[-=+=-] NoWither v1.4 [-=+=-]");
            sender.sendMessage(ChatColor.GRAY + "Compatible 1.8 - 1.21.4");
            sender.sendMessage(ChatColor.WHITE + "/nowither reload" + ChatColor.GRAY + " - Recharger");
            sender.sendMessage(ChatColor.YELLOW + "Mondes autorises: " + ChatColor.WHITE + allowedWorlds);
            sender.sendMessage(ChatColor.YELLOW + "Debug: " + (debugMode ? ChatColor.GREEN + "ON" : ChatColor.RED + "OFF"));
            return true;
        }
        return false;
    }
    
    // Méthode pour les versions 1.8-1.13 (CreatureSpawnEvent)
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // The handler runs at HIGHEST priority and also receives events that other plugins have
        // already cancelled, so the Wither check still applies after them.
        if (event.getEntityType() == EntityType.WITHER) {
            String worldName = event.getLocation().getWorld().getName();
            
            if (debugMode) {
                getLogger().info("====================================");
                getLogger().info("WITHER DETECTE (CreatureSpawnEvent - 1.8-1.13)");
                getLogger().info("Monde actuel: " + worldName);
                getLogger().info("Raison: " + event.getSpawnReason());
                getLogger().info("Liste autorises: " + allowedWorlds);
            }
            
            checkAndCancelWither(event, event.getEntity(), worldName);
        }
    }
    
    // Méthode pour les versions 1.14+ (EntitySpawnEvent)
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onEntitySpawn(EntitySpawnEvent event) {
        // Uses the same filter as onCreatureSpawn, but EntitySpawnEvent carries no spawn reason,
        // so none is logged.
        if (event.getEntityType() == EntityType.WITHER) {
            String worldName = event.getLocation().getWorld().getName();
            
            if (debugMode) {
                getLogger().info("====================================");
                getLogger().info("WITHER DETECTE (EntitySpawnEvent - 1.14+)");
                getLogger().info("Monde actuel: " + worldName);
                getLogger().info("Liste autorises: " + allowedWorlds);
            }
            
            checkAndCancelWither(event, event.getEntity(), worldName);
        }
    }
    
    // Méthode commune pour vérifier et annuler le spawn
    private void checkAndCancelWither(Cancellable event, Entity entity, String worldName) {
        if (debugMode) {
            getLogger().info("Taille de la liste: " + allowedWorlds.size());
            getLogger().info("Contient le monde? " + allowedWorlds.contains(worldName));
            getLogger().info("====================================");
        }
        
        // With allowed-worlds set to an empty list, a Wither is cancelled in world, world_nether
        // and every other world.
        if (allowedWorlds.isEmpty()) {
            event.setCancelled(true);
            entity.remove();
            if (debugMode) {
                getLogger().warning(">>> SPAWN ANNULE (liste vide) dans: " + worldName);
            }
            return;
        }
        
        // Example: with allowed-worlds set to [world_the_end], a Wither built in world is
        // cancelled and removed, while one built in world_the_end passes. World_The_End does not
        // match because of case.
        if (!allowedWorlds.contains(worldName)) {
            event.setCancelled(true);
            entity.remove();
            if (debugMode) {
                getLogger().warning(">>> SPAWN ANNULE dans le monde: " + worldName);
            }
        } else {
            if (debugMode) {
                getLogger().info(">>> SPAWN AUTORISE dans le monde: " + worldName);
            }
        }
    }
}
