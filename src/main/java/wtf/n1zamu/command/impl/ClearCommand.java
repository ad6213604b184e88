/*
 * Lets an admin empty the plugin's roulette database with /nCasino clear. Any words after clear
 * are ignored, and senders without nCasino.admin get no reply.
 */
package wtf.n1zamu.command.impl;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.command.SubCommand;

public class ClearCommand implements SubCommand {

    @Override
    public String getName() {
        return "clear";
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("nCasino.admin")) return;
        ((NCasino)NCasino.getPlugin(NCasino.class)).getRouletteDataBase().clear();
        sender.sendMessage(ChatColor.GREEN + "Рулетки были очищены!");
    }

}
