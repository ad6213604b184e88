package wtf.n1zamu.command.impl;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.command.SubCommand;
import wtf.n1zamu.util.ConfigUtil;

/**
 * Reads config.yml again. Most values are read from the config on every use; the max bets were
 * read once at start, so they are set again here.
 */
public class ReloadCommand implements SubCommand {

    @Override
    public String getName() {
        return "reload";
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Non-admins get no reply at all.
        if (!sender.hasPermission("nCasino.admin")) return;
        NCasino plugin = (NCasino) NCasino.getPlugin(NCasino.class);
        plugin.reloadConfig();
        plugin.getCheapCasino().setMaxBet(ConfigUtil.getInt("casino.types.cheap.bank"));
        plugin.getMiddleCasino().setMaxBet(ConfigUtil.getInt("casino.types.middle.bank"));
        plugin.getRichCasino().setMaxBet(ConfigUtil.getInt("casino.types.rich.bank"));
        sender.sendMessage(ChatColor.GREEN + "Конфиг перезагружен!");
    }

}
