// Stand-in for the Bukkit API: a command; the plugin only hands it on.
package org.bukkit.command;

public class Command {
}
