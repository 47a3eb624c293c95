/*
 * Base for commands that carry a label and an ordered set of subcommands. The shorter constructors
 * all chain down to the four-argument one, which defaults name to an empty string and console to
 * true.
 */
package se.pelnetra.bowhub;

import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Set;

public abstract class KitCommand
extends BaseCommand {

	private final String label;

	/**
	 * A linked hash set keeps insertion order and ignores duplicates, so adding a subcommand again
	 * leaves it at its first position.
	 */
	private Set<SubCommand> subCommands = Sets.newLinkedHashSet();

	public KitCommand(BowHub plugin, String label, String name, boolean console) {
		super(plugin, name, console);
		this.label = label;
	}

	public KitCommand(BowHub plugin, String label, boolean console) {
		this(plugin, label, "", console);
	}

	public KitCommand(BowHub plugin, String label, String name) {
		this(plugin, label, name, true);
	}

	public KitCommand(BowHub plugin, String label) {
		this(plugin, label, true);
	}

	public String getLabel() {
		return label;
	}

	public Set<SubCommand> getSubCommands() {
		return subCommands;
	}

	/**
	 * addSubCommands writes into whatever set is installed here, so a replacement set must accept
	 * additions.
	 */
	public void setSubCommands(Set<SubCommand> subCommands) {
		this.subCommands = subCommands;
	}

	protected void addSubCommands(SubCommand[] subCommands) {
		this.subCommands.addAll(Arrays.asList(subCommands));
	}
}
