/*
 * Routes the nCasino command and its tab completion to five subcommands. The constructor builds
 * each subcommand, stores them all in one list, and binds itself as executor and tab completer.
 * Because BetCommand binds itself in its own constructor, building it here also wires the separate
 * bet command. onCommand gives the whole argument array to the first subcommand whose name matches
 * the first word. Tab completion depends on the nCasino.admin permission: admins see every
 * subcommand name plus hints for create and set, and everyone else sees only bet.
 */
package wtf.n1zamu.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.command.impl.BetCommand;
import wtf.n1zamu.command.impl.ClearCommand;
import wtf.n1zamu.command.impl.CreateCommand;
import wtf.n1zamu.command.impl.ReloadCommand;
import wtf.n1zamu.command.impl.SetCommand;

public class CommandManager implements CommandExecutor, TabCompleter {

    private final SetCommand setCommand;
    private final BetCommand betCommand;
    private final ReloadCommand reloadCommand;
    private final CreateCommand createCommand;
    private final ClearCommand clearCommand;

    /**
     * Keeps the subcommands in registration order. onCommand searches them in this order, and tab
     * completion lists their names in this order.
     */
    private final List<SubCommand> commands = new ArrayList<>();

    /**
     * Основной конструктор, используемый для инициализации всех вариантов команд
     */
    public CommandManager(NCasino plugin) {
        this.setCommand = new SetCommand();
        this.betCommand = new BetCommand();
        this.createCommand = new CreateCommand();
        this.reloadCommand = new ReloadCommand();
        this.clearCommand = new ClearCommand();

        this.commands.addAll(Arrays.asList(setCommand, clearCommand, createCommand, betCommand, reloadCommand));

        // Looks up the nCasino command by name, so it has to be declared in the plugin
        // description.
        plugin.getCommand("nCasino").setExecutor(this);
        plugin.getCommand("nCasino").setTabCompleter(this);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // With no arguments, returning false makes Bukkit print the command's usage text.
        if (args.length == 0) return false;

        // The name match ignores case, so "/nCasino BET 10" still reaches BetCommand; args keeps
        // the subcommand name at index 0. An unknown subcommand also gets the usage.
        for (SubCommand iCommand : commands) {
            if (args[0].equalsIgnoreCase(iCommand.getName())) {
                iCommand.execute(sender, args);
                return true;
            }
        }

        return false;
    }

    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        List<String> completes = new ArrayList<>();

        // The permission only changes which suggestions appear. It does not limit which
        // subcommands onCommand runs, because set, clear and create each check it themselves.
        if (sender.hasPermission("nCasino.admin")) {
            if (args.length == 1) {
                commands.forEach(iCommand -> completes.add(iCommand.getName()));
                return completes;
            } else {
                // When args.length is 2, the word being typed is the first value after the
                // subcommand, so these hints cover that word.
                if (args[0].equalsIgnoreCase("create") && args.length == 2) {
                    return Collections.singletonList("<Ставка>");
                }
                if (args[0].equalsIgnoreCase("set") && args.length == 2) {
                    return Arrays.asList("casino", "roulette");
                }
                // For set, this is only reached with three or more words, because the two-word
                // case returned above. So args[1] here is the target type already chosen.
                if (args[0].equalsIgnoreCase("set") && (args[1].equalsIgnoreCase("casino") && args.length == 3)) {
                    return Arrays.asList("cheap_casino", "middle_casino", "rich_casino");
                }
                if (args[0].equalsIgnoreCase("set") && (args[1].equalsIgnoreCase("roulette") && args.length == 3)) {
                    ((NCasino)NCasino.getPlugin(NCasino.class)).getRouletteMap().keySet().forEach(key -> completes.add(String.valueOf(key)));
                    return completes;
                }
                // The fourth word of set, which SetCommand reads as args[3].
                if (args[0].equalsIgnoreCase("set") && args.length == 4) {
                    return Arrays.asList("DEFAULT", "JACKPOT");
                }
                // Any other admin input gets the empty list created at the top.
                return completes;
            }
        } else {
            // Players without admin permission are offered only bet, then a bet placeholder after
            // it. Anything else gets no suggestions.
            if (args.length == 1) {
                return Collections.singletonList("bet");
            }
            if (args[0].equalsIgnoreCase("bet") && args.length == 2) {
                return Collections.singletonList("<Ставка>");
            }
        }
        return Collections.emptyList();
    }

    /**
     * Gives callers the single SetCommand instance, including the croupier map that set casino
     * fills.
     */
    public SetCommand getSetCommand() {
        return setCommand;
    }

}
