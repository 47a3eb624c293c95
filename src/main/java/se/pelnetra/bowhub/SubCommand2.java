package se.pelnetra.bowhub;

import org.bukkit.command.CommandSender;

public abstract class SubCommand2 {
    protected final BowHub plugin;
    private final String name;
    private final boolean enabled;

    public SubCommand2(BowHub plugin, String name, boolean enabled) {
        this.plugin = plugin;
        this.name = name;
        this.enabled = enabled;
    }

    public abstract void execute(CommandSender sender, String[] args);

    public void dispatch(CommandSender sender, String[] args) {
        execute(sender, args);
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
