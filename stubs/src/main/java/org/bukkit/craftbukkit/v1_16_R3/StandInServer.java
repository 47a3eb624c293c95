// Stand-in for the server that hosts the plug-in: no Minecraft server is here. It reports a Bukkit version
// of the 1.16 line (its package names that line, as a real server's does), keeps a scheduler, a plug-in
// manager and its online players (none), and its main loads plug-in jars as a server does: it reads each
// jar's plugin.yml, creates its main class with the data folder plugins/<name>/, enables it, logs an enable
// failure with its cause and carries on, and disables every plug-in on the way out.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server {

    private final Logger logger = Logger.getLogger("Server");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final List<Player> onlinePlayers = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        List<JavaPlugin> plugins = new ArrayList<>();
        for (String path : args) {
            plugins.add(server.loadPlugin(new File(path)));
        }
        for (JavaPlugin plugin : plugins) {
            server.enablePlugin(plugin);
        }
        for (JavaPlugin plugin : plugins) {
            server.logger.info("Disabling " + plugin.getDescription().getFullName());
            plugin.setEnabled(false);
        }
    }

    private JavaPlugin loadPlugin(File file) throws Exception {
        PluginDescriptionFile description;
        try (JarFile jar = new JarFile(file); InputStream in = jar.getInputStream(jar.getJarEntry("plugin.yml"))) {
            description = new PluginDescriptionFile(in);
        }
        logger.info("Loading " + description.getFullName());
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File("plugins", description.getName()));
        return plugin;
    }

    private void enablePlugin(JavaPlugin plugin) {
        logger.info("Enabling " + plugin.getDescription().getFullName());
        try {
            plugin.setEnabled(true);
            logger.info("Enabled " + plugin.getDescription().getFullName());
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Error while enabling " + plugin.getDescription().getFullName(), t);
        }
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.16.5)";
    }

    @Override
    public String getBukkitVersion() {
        return "1.16.5-R0.1-SNAPSHOT";
    }

    @Override
    public boolean getOnlineMode() {
        // Always true here; Bukkit reports the server's online-mode setting.
        return true;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // The list itself is returned and can be changed; Bukkit returns an unmodifiable view.
        return onlinePlayers;
    }

    @Override
    public Player getPlayerExact(String name) {
        return onlinePlayers.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst()
                .orElse(null);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        // Gives null for a name with no online player; Bukkit always returns an object, even for a
        // player who never joined.
        return getPlayerExact(name);
    }
}
