/*
 * Plugin entry point: onEnable builds the config, item and user managers in that order, registers
 * the help command and every listener, then starts the stats reporter; onDisable removes all of
 * this plugin's listeners and scheduled tasks. The managers must exist before the listeners,
 * because UserManager and TeleportBowShootListener read config files from ConfigManager in their
 * constructors, and HubContext takes its settings from the shoot listener that is already built.
 */
package se.pelnetra.bowhub;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BowHub extends JavaPlugin {

    /** The plugin's id at the metrics service. */
    private static final int METRICS_ID = 0;

    private ConfigManager configManager;
    private ItemManager itemManager;
    private UserManager userManager;
    private StatsReporter statsReporter;

    @Override
    public void onEnable() {
        configManager = new ConfigManager(this);
        itemManager = new ItemManager(this);
        userManager = new UserManager(this);

        new CommandHandler(this).registerCommand(new HelpCommand(this));

        // Built ahead of the array so that the same instance is both registered and handed to
        // HubContext.
        TeleportBowShootListener shootListener = new TeleportBowShootListener(this);
        PluginManager pluginManager = getServer().getPluginManager();
        for (Listener listener : new Listener[] {
                new ArrowListener(this),
                new ArrowTeleportListener(this),
                shootListener,
                new DeathDropListener(this),
                new FallDamageListener(this),
                new InventoryClickListener(this),
                new QuitListener(this),
                new RespawnItemListener(this),
                new SwapHandListener(this),
                new WorldChangeListener(this),
                new HubContext(this, shootListener)}) {
            pluginManager.registerEvents(listener, this);
        }
        // Without the PvP sword plugin, BowShootListener would fail on every shot
        if (hasPvPSwordApi()) {
            pluginManager.registerEvents(new BowShootListener(this), this);
        }

        // The reporter's submissions run on for as long as the plugin is enabled, so a reload keeps the first one
        if (statsReporter == null) {
            statsReporter = new StatsReporter(this, METRICS_ID);
        }
    }

    @Override
    public void onDisable() {
        HandlerList.unregisterAll(this);
        getServer().getScheduler().cancelTasks(this);
    }

    /**
     * Probes by class name, so this class has no compile-time link to that API, and a missing
     * class gives false instead of an error.
     */
    private static boolean hasPvPSwordApi() {
        try {
            Class.forName("se.pelnetra.hubpvpsword.api.HubPvPSwordAPI");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }
}
