/*
 * Runs the admin set subcommand in one of two modes, chosen by the second word. Casino mode checks
 * the type name, then records in playerCroupierMap, keyed by sender name, which type that sender
 * is assigning; a later step uses it to pick the croupier entity. Roulette mode checks that a
 * roulette with the given number exists, then opens a RouletteHolder inventory for that number and
 * type.
 */
package wtf.n1zamu.command.impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.command.SubCommand;
import wtf.n1zamu.holder.RouletteHolder;
import wtf.n1zamu.util.RouletteUtil;

public class SetCommand implements SubCommand {

    /**
     * Maps a sender's name to a casino type such as "rich_casino". Running set casino again as the
     * same sender replaces that sender's entry.
     */
    public Map<String, String> playerCroupierMap = new HashMap<>();

    @Override
    public String getName() {
        return "set";
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("nCasino.admin")) return;
        // A bare "/nCasino set" does nothing, and so does any second word other than casino or
        // roulette.
        if (args.length == 1) return;
        if (args[1].equalsIgnoreCase("casino")) {
            if (args.length != 3) {
                sender.sendMessage(ChatColor.RED + "Использование: /nCasino set casino <ТИП>");
                return;
            }
            // This check is case-sensitive, so "Rich_Casino" is refused here even though the
            // metaId match below ignores case.
            if (!Arrays.asList("cheap_casino", "middle_casino", "rich_casino").contains(args[2])) {
                sender.sendMessage(ChatColor.RED + "Доступные типы: cheap_casino, middle_casino, rich_casino");
                return;
            }
            ((NCasino)NCasino.getPlugin(NCasino.class)).getCasinoList().forEach(iCasino -> {
                if (iCasino.getCasino().getMetaId().equalsIgnoreCase(args[2])) {
                    sender.sendMessage(ChatColor.GREEN + "Ударьте энтити которого нужно сделать крупье!");
                    playerCroupierMap.put(sender.getName(), args[2]);
                }
            });
        }
        // A separate if rather than an else. After the casino branch, args[1] cannot also equal
        // roulette, so at most one mode runs.
        if (args[1].equalsIgnoreCase("roulette")) {
            if (args.length != 4) {
                sender.sendMessage(ChatColor.RED + "Использование: /nCasino set roulette <НОМЕР> <JACKPOT/DEFAULT>");
                return;
            }
            int number;
            try {
                number = Integer.parseInt(args[2]);
            } catch (NumberFormatException ignored) {
                sender.sendMessage(ChatColor.RED + "Номер рулетки не является цифрой!");
                return;
            }
            // A null lookup means no roulette with this number exists yet.
            if (RouletteUtil.getRouletteByNumber(number) == null) {
                sender.sendMessage(ChatColor.RED + "Рулетка с таким индексом не найдена! Создайте ее!");
                return;
            }
            // Only a player can be shown the editor; other senders are dropped, as bet drops them.
            if (!(sender instanceof Player)) return;
            Player player = (Player) sender;
            // args[3] is passed to RouletteHolder exactly as typed. It is not checked against
            // JACKPOT or DEFAULT here.
            player.openInventory(new RouletteHolder(number, args[3]).getInventory());
            player.sendMessage(ChatColor.GREEN + "Положите баннеры для рулетки " + number + " типа " + args[3]);
        }
    }

    /**
     * Returns the live map, so entries added by later set casino calls show up to anyone holding
     * it.
     */
    public Map<String, String> getPlayerCroupierMap() {
        return playerCroupierMap;
    }

}
