/*
 * Handles a player's bet from two entry points: the nCasino bet subcommand, and a standalone bet
 * command that the constructor binds to this object. Both paths run the same checks in the same
 * order before they hand the amount to Casino.bet. First the argument count, then that the sender
 * is a player, then that a casino is found from the player's location, then that the amount parses
 * as an int. The only difference is the argument layout: the subcommand sees "bet" at index 0 and
 * the amount at index 1, while the standalone command sees the amount at index 0.
 */
package wtf.n1zamu.command.impl;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.casino.Casino;
import wtf.n1zamu.command.SubCommand;
import wtf.n1zamu.util.ConfigUtil;

public class BetCommand implements SubCommand, CommandExecutor {

    public BetCommand() {
        ((NCasino) NCasino.getPlugin(NCasino.class)).getCommand("bet").setExecutor(this);
    }

    @Override
    public String getName() {
        return "bet";
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Expects exactly two words, for example "/nCasino bet 50" arrives as ["bet", "50"]. The
        // usage message is sent before the player check, so console senders also see it.
        if (args.length != 2) {
            sender.sendMessage(ConfigUtil.getColoredString("messages.betUsage"));
            return;
        }
        if (!(sender instanceof Player)) {
            return;
        }
        Player player = (Player) sender;
        // A null result is reported to the sender as being too far from a croupier.
        Casino casino = ((NCasino)NCasino.getPlugin(NCasino.class)).getNpcPlugin().getCasinoByLocation(player);
        if (casino == null) {
            sender.sendMessage(ConfigUtil.getColoredString("messages.farFromCroupier"));
            return;
        }
        int bet;
        try {
            // Rejects text such as "abc" and values outside the int range such as "3000000000". A
            // sign is accepted, so "-5" parses to -5 and is passed on.
            bet = Integer.parseInt(args[1]);
        } catch (NumberFormatException ignored) {
            sender.sendMessage(ConfigUtil.getColoredString("messages.betNotDigit"));
            return;
        }
        casino.bet(player, bet);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Bukkit strips the label, so "/bet 50" arrives here as ["50"].
        if (args.length != 1) {
            sender.sendMessage(ConfigUtil.getColoredString("messages.betUsage"));
            // Returning false also makes Bukkit print the command's usage from the plugin
            // description, after the betUsage message.
            return false;
        }
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;
        Casino casino = ((NCasino)NCasino.getPlugin(NCasino.class)).getNpcPlugin().getCasinoByLocation(player);
        if (casino == null) {
            sender.sendMessage(ConfigUtil.getColoredString("messages.farFromCroupier"));
            return false;
        }
        int bet;
        try {
            bet = Integer.parseInt(args[0]);
        } catch (NumberFormatException ignored) {
            sender.sendMessage(ConfigUtil.getColoredString("messages.betNotDigit"));
            return false;
        }
        casino.bet(player, bet);

        return true;
    }

}
