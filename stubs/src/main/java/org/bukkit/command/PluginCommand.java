// Stand-in for the Bukkit API (org.bukkit.command.PluginCommand): a command that a plug-in declares in its
// plugin.yml, and the executor that runs it.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    /**
     * A null executor stays null here; Bukkit falls back to the owning plug-in.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
