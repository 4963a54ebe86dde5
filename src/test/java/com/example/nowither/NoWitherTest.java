/*
 * Tests the plugin by starting it on StubServer in a fresh temporary plugins folder before each
 * test, then checking its config file, its command replies and which spawns it blocks. Tests that
 * change the config write config.yml, then send a reload without a leading slash, because a line
 * starting with "/" comes from a player who holds no permission.
 */
package com.example.nowither;

import static org.bukkit.entity.EntityType.*;
import static org.junit.Assert.*;

import java.nio.file.*;

import org.bukkit.plugin.java.StubServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class NoWitherTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private StubServer server;
    private Path config;

    @Before
    public void enable() throws Exception {
        server = new StubServer(plugins.getRoot());
        config = plugins.getRoot().toPath().resolve("NoWither/config.yml");
    }

    @Test
    public void enableWritesConfigAndRegistersListeners() throws Exception {
        assertTrue(Files.exists(config));
        assertTrue(server.spawnBlocked(WITHER, "world_nether"));
    }

    @Test
    public void infoShowsAllowedWorldsAndDebug() {
        // subList(3, 5) keeps the fourth and fifth reply lines, and their colour codes have
        // already been stripped by the sender.
        assertEquals("[Mondes autorises: [world_the_end], Debug: ON]", server.command("/nowither").subList(3, 5).toString());
    }

    @Test
    public void reloadNeedsPermissionAndRereadsConfig() throws Exception {
        Files.write(config, "allowed-worlds: [world]\ndebug-mode: false".getBytes());
        // The player is refused, so the wither stays blocked in world until the console reload
        // below rereads the file.
        assertEquals("[Vous n'avez pas la permission !]", server.command("/nowither reload").toString());
        assertTrue(server.spawnBlocked(WITHER, "world"));
        assertEquals("Debug: OFF", server.command("nowither reload").get(2));
        assertFalse(server.spawnBlocked(WITHER, "world"));
    }

    @Test
    public void witherBlockedOutsideAllowedWorlds() throws Exception {
        assertTrue(server.spawnBlocked(WITHER, "world_nether"));
        assertFalse(server.spawnBlocked(WITHER, "world_the_end"));
        assertFalse(server.spawnBlocked(ZOMBIE, "world_nether"));
        // An empty list allows no world, so after the reload even world_the_end blocks the wither.
        Files.write(config, "allowed-worlds: []".getBytes());
        server.command("nowither reload");
        assertTrue(server.spawnBlocked(WITHER, "world_the_end"));
    }
}
