package se.pelnetra.bowhub;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Builder collecting command entries.
 */
 
public class CommandList {
 
    // Entries added so far.
    private final List entries = Lists.newArrayList();
 
    /**
     * Returns a list of the command entries currently loaded.
     * @return List of command entries.
     */
    public List getEntries() {
        return entries;
    }
 
    /**
     * Adds a new command entry without aliases.
     * @param command Command name you wish to register.
     * @return An instance of CommandList
     */
    public CommandList addEntry(String command) {
        this.entries.add(new CommandEntry(null, command, new String[0]));
        return this;
    }
     
    /**
     * Adds a new command entry with the given aliases.
     * @param command Command name you wish to register.
     * @param aliases Aliases of the command.
     * @return An instance of CommandList
     */
    public CommandList addEntryWithAliases(String command, String[] aliases) {
 
        this.entries.add(new CommandEntry(null, command, aliases));
        return this;
    }
     
    /**
     * Adds entries to the command list, similar to addEntry(String) but can be used to add multiple commands at a time.
     * @param entries Command names you wish to register.
     * @return An instance of CommandList
     */
    public CommandList addEntries(String[] entries) {
 
        for(String entry : entries) this.addEntry(entry);
        return this;
    }
     
    public CommandList addEntryFor(Class forClazz, String command) {
 
        this.entries.add(new CommandEntry(ClassRegistry.lookup(forClazz), command, new String[0]));
        return this;
    }
}
