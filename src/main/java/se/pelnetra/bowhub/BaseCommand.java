/*
 * Base for the plugin's commands: it keeps the owning plugin, a name, whether the console may run
 * it and a permission string, and dispatch only forwards each call to the subclass's execute.
 */
package se.pelnetra.bowhub;

import org.bukkit.command.CommandSender;

public abstract class BaseCommand {
    protected final BowHub plugin;
    private final String name;
    private final boolean allowsConsole;
    /**
     * Starts empty, which SubCommand.isPublic treats as open to every sender.
     */
    private String permission = "";

    public BaseCommand(BowHub plugin, String name, boolean allowsConsole) {
        this.plugin = plugin;
        this.name = name;
        this.allowsConsole = allowsConsole;
    }

    public abstract void execute(CommandSender sender, String[] args);

    public void dispatch(CommandSender sender, String[] args) {
        execute(sender, args);
    }

    public String getName() {
        return name;
    }

    public boolean allowsConsole() {
        return allowsConsole;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
