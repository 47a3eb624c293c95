/*
 * Routes Bukkit commands and tab completion to registered KitCommand objects. registerCommand
 * makes this handler the executor of the matching plugin command and keeps the KitCommand in a
 * set. onCommand finds the command whose label equals the command name ignoring case, applies
 * permission and console rules, then dispatches either the first fitting SubCommand or the base
 * command. onTabComplete walks the same set with the same rules and gathers completions from
 * subcommands that partly match the typed arguments. Construction registers string parsers in
 * ClassRegistry, and reply texts come from a static table filled at class load, either directly or
 * as config names and keys.
 */
package se.pelnetra.bowhub;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor, TabCompleter {
   private final BowHub bowHub;
   /**
    * Hash set, so lookups scan every command in no fixed order; getCommands hands out this same
    * set, so callers can add or remove commands.
    */
   private final Set<KitCommand> registeredCommands = Sets.newHashSet();
   /**
    * Filled once by the static initializer and read by index, either as a reply text or as the
    * config name and key of a reply.
    */
   private static final String[] messages;

   public CommandHandler(BowHub bowHub) {
      this.bowHub = bowHub;
      // Parsers are in ClassRegistry before the constructor returns, so any command registered
      // afterwards can use them.
      this.registerDefaultParsers();
   }

   public void registerCommand(KitCommand command) {
      PluginCommand pluginCommand = this.bowHub.getCommand(command.getLabel());
      // Bukkit returns null for a label the plugin does not declare; such a command is only logged
      // with table entry 5 plus the label and never kept, so it receives no calls.
      if (pluginCommand == null) {
         Bukkit.getLogger().log(Level.WARNING, messages[5] + command.getLabel());
      } else {
         pluginCommand.setExecutor(this);
         this.registeredCommands.add(command);
      }
   }

   /**
    * Registers into the static ClassRegistry, so the parser holds for every user of that registry,
    * not just this handler; returning this allows the chaining used in registerDefaultParsers.
    */
   public CommandHandler addArgumentParser(Class clazz, StringResolver resolver) {
      ClassRegistry.register(clazz, resolver);
      return this;
   }

   /**
    * Every path returns true, so Bukkit never prints the command's usage text. Synchronized, so
    * two senders never run this routing at the same time.
    */
   public synchronized boolean onCommand(CommandSender commandSender, Command command, String alias, String[] args) {
      String commandName = command.getName();
      Iterator<KitCommand> commandIterator = this.registeredCommands.iterator();

      while(true) {
         while(commandIterator.hasNext()) {
            KitCommand kitCommand = commandIterator.next();
            if (kitCommand.getLabel().equalsIgnoreCase(commandName)) {
               // A null or empty permission opens the command to every sender; otherwise a sender
               // without it gets the reply read from the config named by table entry 7.
               if (kitCommand.getPermission() == null || kitCommand.getPermission().isEmpty() || commandSender.hasPermission(kitCommand.getPermission())) {
                  if (!kitCommand.allowsConsole() && commandSender instanceof ConsoleCommandSender) {
                     commandSender.sendMessage(messages[1]);
                     return true;
                  }

                  // With no arguments the base command always handles the call, and subcommands
                  // are not consulted.
                  if (args.length == 0) {
                     kitCommand.dispatch(commandSender, args);
                     return true;
                  }

                  SubCommand matchedSubCommand = null;
                  Iterator<SubCommand> subCommandIterator = kitCommand.getSubCommands().iterator();

                  while(subCommandIterator.hasNext()) {
                     SubCommand subCommand = subCommandIterator.next();
                     // The first subcommand in getSubCommands order that fits wins. A variadic one
                     // with argCount 1 is taken at once for two or more arguments without calling
                     // matches; otherwise the argument count must equal argCount and matches(args)
                     // must agree, e.g. three arguments pick a fixed subcommand with argCount 3
                     // only if its matches returns true.
                     if (args.length <= subCommand.getArgCount() || !subCommand.isVariadic()) {
                        if (subCommand.getArgCount() == args.length && subCommand.matches(args)) {
                           matchedSubCommand = subCommand;
                           break;
                        }
                     } else {
                        matchedSubCommand = subCommand;
                        break;
                     }
                  }

                  // No subcommand fits, so the base command receives the full argument array.
                  if (matchedSubCommand == null) {
                     kitCommand.dispatch(commandSender, args);
                     return true;
                  }

                  // The sender is refused only when all hold: the subcommand is not public, has a
                  // permission, the sender lacks it, and the parent command has a non-empty
                  // permission; subcommands of an open parent stay open.
                  if (!matchedSubCommand.isPublic() && matchedSubCommand.getPermission() != null && !commandSender.hasPermission(matchedSubCommand.getPermission()) && kitCommand.getPermission() != null && !kitCommand.getPermission().isEmpty()) {
                     commandSender.sendMessage(this.bowHub.getConfigManager().getConfig(messages[3]).getString(messages[0]));
                     return true;
                  }

                  if (!matchedSubCommand.allowsConsole() && commandSender instanceof ConsoleCommandSender) {
                     commandSender.sendMessage(messages[8]);
                     return true;
                  }

                  // Unlike the other paths this one does not return, so the loop goes on checking
                  // the remaining registered commands.
                  matchedSubCommand.dispatch(commandSender, args);
               } else {
                  commandSender.sendMessage(this.bowHub.getConfigManager().getConfig(messages[7]).getString(messages[2]));
                  return true;
               }
            }
         }

         return true;
      }
   }

   /**
    * The nested do-while loops skip commands whose label differs, whose non-empty permission the
    * sender lacks, or that refuse console senders, and skip all commands when no arguments were
    * given; the outer loops only exit through the return when the iterator is drained.
    */
   public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] args) {
      ArrayList<String> completions = Lists.newArrayList();
      String commandName = command.getName();
      Iterator<KitCommand> commandIterator = this.registeredCommands.iterator();

      while(true) {
         while(true) {
            KitCommand kitCommand;
            do {
               do {
                  do {
                     do {
                        if (!commandIterator.hasNext()) {
                           return completions;
                        }

                        kitCommand = commandIterator.next();
                     } while(!kitCommand.getLabel().equalsIgnoreCase(commandName));
                  } while(kitCommand.getPermission() != null && !kitCommand.getPermission().isEmpty() && !commandSender.hasPermission(kitCommand.getPermission()));
               } while(!kitCommand.allowsConsole() && commandSender instanceof ConsoleCommandSender);
            } while(args.length == 0);

            // A set, so each partly matching subcommand is asked for completions once.
            Set<SubCommand> matches = Sets.newHashSet();
            Iterator<SubCommand> subCommandIterator = kitCommand.getSubCommands().iterator();

            SubCommand subCommand;
            while(subCommandIterator.hasNext()) {
               subCommand = subCommandIterator.next();
               // The last argument's index is passed, since that argument is the one still being
               // typed.
               if (subCommand.matchesPartial(args, args.length - 1)) {
                  matches.add(subCommand);
               }
            }

            if (!matches.isEmpty()) {
               subCommandIterator = matches.iterator();

               while(subCommandIterator.hasNext()) {
                  subCommand = subCommandIterator.next();
                  // Same permission and console rules as onCommand, turned into a condition for
                  // offering completions.
                  if ((subCommand.isPublic() || subCommand.getPermission() == null || commandSender.hasPermission(subCommand.getPermission()) || kitCommand.getPermission() == null || kitCommand.getPermission().isEmpty()) && (subCommand.allowsConsole() || !(commandSender instanceof ConsoleCommandSender))) {
                     subCommand.getCompletions(commandSender, args.length - 1).forEach((completion) -> {
                        // Case-insensitive prefix filter: typing "Ad" keeps both "admin" and
                        // "ADD"; equal completions from different subcommands are all added, since
                        // the result is a list.
                        if (completion.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
                           completions.add(completion);
                        }

                     });
                  }
               }
            }
         }
      }
   }

   public Set<KitCommand> getCommands() {
      return this.registeredCommands;
   }

   /**
    * Integer yields 0 for text StringUtils.isNumeric rejects, e.g. "-5" gives 0 because the minus
    * sign is not a digit. Player uses getPlayerExact, which gives null when no online player has
    * that exact name. Boolean yields null when the text equals neither table entry 4 nor entry 6,
    * ignoring case.
    */
   private void registerDefaultParsers() {
      this.addArgumentParser(String.class, (s) -> {
         return s;
      }).addArgumentParser(Player.class, Bukkit::getPlayerExact).addArgumentParser(OfflinePlayer.class, Bukkit::getOfflinePlayer).addArgumentParser(Integer.class, (s) -> {
         return StringUtils.isNumeric(s) ? NumberUtils.toInt(s) : 0;
      }).addArgumentParser(Boolean.class, (s) -> {
         if (s.equalsIgnoreCase(messages[4])) {
            return true;
         } else {
            return s.equalsIgnoreCase(messages[6]) ? false : null;
         }
      });
   }

   /**
    * Input shorter than two chars gets its first char XORed with a fixed constant; longer input
    * passes through unchanged to decodeString.
    */
   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x6f;
      }
      return chars;
   }

   /**
    * XORs each char in place with a key picked by its index modulo 7 and returns the interned
    * result; because XOR undoes itself, applying it twice with the same positions restores the
    * input.
    */
   private static String decodeString(char[] chars) {
      int length = chars.length;
      for (int i = 0; length > i; i++) {
         char c = chars[i];
         int key;
         switch (i % 7) {
            case 0:
               key = 45;
               break;
            case 1:
               key = 4;
               break;
            case 2:
               key = 21;
               break;
            case 3:
               key = 117;
               break;
            case 4:
               key = 61;
               break;
            case 5:
               key = 65;
               break;
            default:
               key = 111;
               break;
         }
         chars[i] = (char) (c ^ key);
      }
      return new String(chars).intern();
   }

   static {
      // Decodes the message table from length-prefixed chunks
      String[] decoded = new String[9];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u001c';
      int position = -1;
      outer:
      while (true) {
         position++;
         // Each chunk is preceded by one char holding its length; position is first moved past
         // that char, then chunkLength chars are cut out.
         String chunk = encoded.substring(position, position + chunkLength);
         int state = -1;
         while (true) {
            // Every decoded chunk fills the next table slot, so the sources together must hold
            // exactly as many chunks as the table has slots, or the index runs past its end.
            String value = decodeString(decodeChars(chunk));
            switch (state) {
               case 0:
                  decoded[index++] = value;
                  // Once the second source is read to its end the table is published to messages
                  // and the loop ends; until then the char after the chunk gives the next chunk's
                  // length.
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     break;
                  }
                  messages = decoded;
                  break outer;
               default:
                  decoded[index++] = value;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     continue outer;
                  }
                  // The first source is used up, so reading switches to the second source, with
                  // state 0 marking that from now on its end finishes the table.
                  encoded = "";
                  length = "".length();
                  chunkLength = '\b';
                  position = -1;
                  break;
            }
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            state = 0;
         }
      }
   }
}
