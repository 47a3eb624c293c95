package se.pelnetra.bowhub;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.bukkit.command.CommandSender;

/**
 * Class representing a BowHub command entry.
 */
 
public class CommandEntry {
 
    private final StringResolver executor;
    private final String name;
    private final Set aliases;
    private final Function completer;
 
    public CommandEntry(StringResolver executor, String name, Function completer, String[] aliases) {
 
        this.executor = executor;
        this.name = name;
        this.aliases = Sets.newHashSet(aliases);
        this.completer = completer;
    }
     
    public CommandEntry(StringResolver executor, String name, String[] aliases) {
 
        this.executor = executor;
        this.name = name;
        this.aliases = Sets.newHashSet(aliases);
        this.completer = (Function<CommandSender, List>) sender -> Lists.newArrayList(name);
    }
 
    public StringResolver getExecutor() {
        return executor;
    }
 
    public String getName() {
        return name;
    }
 
    public Set getAliases() {
        return aliases;
    }
 
    public Function getCompleter() {
        return completer;
    }
}
