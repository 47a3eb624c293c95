/*
 * Matches input by comparing each argument, in order, with its command entries: a parser entry
 * matches any text it resolves, any other entry matches its name or an alias, ignoring case.
 * matches needs every entry to match, matchesPartial only those before the index, and
 * getCompletions asks the entry at the index for suggestions. The constructor seeds the entries
 * with the name alone.
 */
package se.pelnetra.bowhub;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * A sub-command of a KitCommand. Its words are command entries, the first being its own name.
 */
public abstract class SubCommand extends BaseCommand {

    private final CommandList words;
    private String description;

    public SubCommand(BowHub plugin, String name, boolean console) {
        super(plugin, name, console);
        this.words = new CommandList().addEntry(name);
    }

    public List<CommandEntry> getEntries() {
        return words.getEntries();
    }

    public int getArgCount() {
        // With only its name as entry this is 1, so args "give bow" match a sub-command named
        // give, because words past the count are never checked.
        return getEntries().size();
    }

    /**
     * @return True if the sub-command takes words past its own
     */
    public boolean isVariadic() {
        return false;
    }

    public boolean isPublic() {
        // null or empty both mean no permission is needed.
        return getPermission() == null || getPermission().isEmpty();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return True if each word matches the argument in its place
     */
    public boolean matches(String[] args) {
        return wordsMatch(args, getArgCount());
    }

    /**
     * @return True if the words before the index match and there is a word at the index
     */
    public boolean matchesPartial(String[] args, int index) {
        // With entries [name, player] and index 1, args must start with the name; index 2 or more
        // gives false, as no entry sits there.
        return index < getArgCount() && wordsMatch(args, index);
    }

    /**
     * @return The completions of the word at the index for the sender
     */
    public List<String> getCompletions(CommandSender sender, int index) {
        // index must be below getArgCount, as matchesPartial ensures, or get throws
        // IndexOutOfBoundsException.
        return (List<String>) getEntries().get(index).getCompleter().apply(sender);
    }

    private boolean wordsMatch(String[] args, int count) {
        // Too few arguments fail at once; surplus arguments never fail the match.
        if (args.length < count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (!wordMatches(getEntries().get(i), args[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean wordMatches(CommandEntry entry, String arg) {
        // A parser entry ignores name and aliases: the argument matches when resolve gives a
        // non-null value.
        if (entry.getParser() != null) {
            return entry.getParser().resolve(arg) != null;
        }
        if (entry.getName().equalsIgnoreCase(arg)) {
            return true;
        }
        for (String alias : entry.getAliases()) {
            if (alias.equalsIgnoreCase(arg)) {
                return true;
            }
        }
        return false;
    }
}
