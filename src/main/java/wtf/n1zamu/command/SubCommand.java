/*
 * Subcommand contract: getName is matched against the first argument, and execute receives every
 * argument.
 */
package wtf.n1zamu.command;

import org.bukkit.command.CommandSender;

public interface SubCommand {

    String getName();
    void execute(CommandSender p, String[] args);

}
