// Minecraft server stand-in; its main is the console, where a line "/..." comes from a player.
package org.bukkit.plugin.java;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.EntityType;
import org.bukkit.event.*;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server, PluginManager {
    private final Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public StubServer(File pluginsFolder) throws ReflectiveOperationException {
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.server = this;
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return this; }
    /**
     * The owner is ignored and no enabled check is made, unlike Bukkit's PluginManager.
     */
    public void registerEvents(Listener listener, Plugin owner) { listeners.add(listener); }

    public List<String> command(String line) {
        List<String> messages = new ArrayList<>();
        CommandSender sender = new CommandSender() {
            public void sendMessage(String message) { messages.add(message.replaceAll("\u00a7.", "")); }
            // A player line starting with "/" holds no permission and the console holds every
            // permission, while Bukkit checks the sender's real permissions.
            public boolean hasPermission(String name) { return !line.startsWith("/"); }
        };
        String[] words = line.replaceFirst("^/", "").split(" ");
        if (((Map<?, ?>) description.get("commands")).containsKey(words[0])) {
            plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            sender.sendMessage("Unknown command: " + words[0]);
        }
        return messages;
    }

    public boolean spawnBlocked(EntityType type, String world) throws ReflectiveOperationException {
        boolean[] removed = {false};
        CreatureSpawnEvent event = new CreatureSpawnEvent(() -> removed[0] = true, type, new Location(() -> world));
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration order, and priority and ignoreCancelled are
                // ignored, while Bukkit honours both.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        return event.isCancelled() && removed[0];
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(new File("plugins"));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            String[] words = line.split(" ");
            if (words[0].equals("spawn")) {
                System.out.println("blocked: " + server.spawnBlocked(EntityType.valueOf(words[1]), words[2]));
            } else {
                server.command(line).forEach(System.out::println);
            }
        }
        server.plugin.onDisable();
    }
}
