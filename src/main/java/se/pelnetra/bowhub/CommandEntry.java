/*
 * Immutable holder pairing a command name and its alias set with a resolver and a completer
 * function. Both constructors copy the alias array into a new hash set, so duplicate aliases
 * collapse to one.
 */
package se.pelnetra.bowhub;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Function;

/**
 * Class representing a BowHub command entry.
 */
 
public class CommandEntry {
 
    /**
     * May be null, since CommandList passes null everywhere except addEntryFor.
     */
    private final StringResolver parser;
    private final String name;
    private final Set<String> aliases;
    private final Function completer;
 
    public CommandEntry(StringResolver parser, String name, Function completer, String[] aliases) {
 
        this.parser = parser;
        this.name = name;
        this.aliases = Sets.newHashSet(aliases);
        this.completer = completer;
    }
     
    public CommandEntry(StringResolver parser, String name, String[] aliases) {
 
        this.parser = parser;
        this.name = name;
        this.aliases = Sets.newHashSet(aliases);
        // The default completer ignores its argument and always returns a new one-element list
        // holding just the command name.
        this.completer = sender -> Lists.newArrayList(name);
    }
 
    public StringResolver getParser() {
        return parser;
    }
 
    public String getName() {
        return name;
    }
 
    public Set<String> getAliases() {
        return aliases;
    }
 
    public Function getCompleter() {
        return completer;
    }
}
