// Stand-in for a Minecraft server: the host that loads the plugin named by plugin.yml into the
// stand-in API beside the other plugins' stand-ins, and drives it from a console, a line per
// action (the table in README.md). Without arguments it installs Vault, PlaceholderAPI and Citizens;
// arguments name the plugins to install instead (ZNPCsPlus or ServersNPC in place of Citizens).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import io.github.gonalez.znpcs.npc.NPC;
import io.github.gonalez.znpcs.npc.event.NPCInteractEvent;
import lol.pyr.znpcsplus.api.NpcApi;
import lol.pyr.znpcsplus.api.NpcApiProvider;
import lol.pyr.znpcsplus.api.event.NpcInteractEvent;
import lol.pyr.znpcsplus.api.interaction.InteractionType;
import lol.pyr.znpcsplus.util.NpcLocation;
import me.clip.placeholderapi.PlaceholderAPI;
import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPCRegistry;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandinServer {

    private static final List<String> DEFAULT_PLUGINS = List.of("Vault", "PlaceholderAPI", "Citizens");

    private final Server server;
    private final PluginManager pluginManager;
    private final JavaPlugin plugin;
    private final String npcPlugin;

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        StandinServer host = new StandinServer(new File("."), out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            host.run(line);
        }
        host.stop();
    }

    /** Starts a server in folder (the one that holds plugins/), replacing all static state. */
    public StandinServer(File folder, PrintStream out, String... plugins) throws ReflectiveOperationException {
        List<String> installed = plugins.length == 0 ? DEFAULT_PLUGINS : List.of(plugins);
        server = new Server(out);
        Bukkit.setServer(server);
        pluginManager = server.getPluginManager();
        for (String name : installed) {
            // Each other plugin is a bare named Plugin that enables with no code of its own, so
            // only the API objects registered below stand for it.
            Plugin other = new Plugin(name);
            pluginManager.addPlugin(other);
            pluginManager.enablePlugin(other);
        }
        if (installed.contains("Vault")) server.getServicesManager().register(Economy.class, new Economy());
        CitizensAPI.setNPCRegistry(installed.contains("Citizens") ? new NPCRegistry() : null);
        NpcApiProvider.register(installed.contains("ZNPCsPlus") ? new NpcApi() : null);
        NPC.clear();
        PlaceholderAPI.clear();
        npcPlugin = installed.stream().filter(List.of("Citizens", "ZNPCsPlus", "ServersNPC")::contains).findFirst().orElse("none");

        Map<String, Object> description = new Yaml().load(StandinServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins"));
        pluginManager.addPlugin(plugin);
        pluginManager.enablePlugin(plugin);
    }

    public void stop() {
        pluginManager.disablePlugin(plugin);
    }

    /** Carries out one console line; a line that can't be carried out is answered with why. */
    public void run(String line) {
        String[] words = line.split(" ");
        try {
            switch (words[0]) {
                case "op" -> server.join(words[1]).setOp(true);
                case "money" -> money(words);
                case "tp" -> server.join(words[1]).teleport(location(words, 2));
                case "npc" -> spawn(Integer.parseInt(words[1]), location(words, 2));
                case "rightclick" -> rightClick(server.join(words[1]), Integer.parseInt(words[2]));
                case "hit" -> hit(server.join(words[1]), Integer.parseInt(words[2]));
                case "give" -> server.join(words[1]).getInventory().addItem(item(words[2]));
                case "inv" -> print(server.join(words[1]).getInventory());
                case "place" -> place(server.join(words[1]), Integer.parseInt(words[2]), location(words, 3).getBlock());
                case "click" -> pluginManager.callEvent(new PlayerInteractEvent(server.join(words[1]), location(words, 2).getBlock()));
                case "block" -> server.print(location(words, 1).getBlock().toString());
                case "look" -> {
                    InventoryView view = server.join(words[1]).getOpenInventory();
                    server.print(view.getTitle());
                    print(view.getTopInventory());
                }
                case "put" -> server.join(words[1]).getOpenInventory().getTopInventory().setItem(Integer.parseInt(words[2]), item(words[3]));
                case "close" -> server.join(words[1]).closeInventory();
                case "tab" -> tab(server.join(words[1]), line.substring(line.indexOf('/') + 1));
                case "papi" -> server.print(PlaceholderAPI.setPlaceholders(server.join(words[1]),
                        line.substring(words[0].length() + words[1].length() + 2)));
                case "tick" -> {
                    for (int i = 0; i < Integer.parseInt(words[1]); i++) server.getScheduler().tick();
                }
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/")) throw new IllegalArgumentException("unknown line");
                    command(words[0].equals("console") ? server.getConsoleSender() : server.join(words[0]), line.substring(words[0].length() + 2));
                }
            }
        } catch (RuntimeException e) {
            server.print("Cannot do \"" + line + "\": " + e);
        }
    }

    /** x y z, then perhaps a world's name (default "world"). */
    private Location location(String[] words, int from) {
        return new Location(server.createWorld(words.length > from + 3 ? words[from + 3] : "world"), Double.parseDouble(words[from]),
                Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    /** MATERIAL, or MATERIAL:COLOR/PATTERN,COLOR/PATTERN... for a banner. */
    private static ItemStack item(String text) {
        String[] parts = text.split(":");
        return ItemStack.deserialize(Map.of("type", parts[0], "patterns", parts.length > 1 ? List.of(parts[1].split(",")) : List.of()));
    }

    private void print(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) server.print(slot + " " + inventory.getItem(slot));
        }
    }

    private void money(String[] words) {
        Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
        if (words.length > 2) economy.depositPlayer(words[1], Double.parseDouble(words[2]) - economy.getBalance(words[1]));
        server.print(words[1] + " balance: " + economy.getBalance(words[1]));
    }

    private void spawn(int id, Location location) {
        switch (npcPlugin) {
            case "Citizens" -> CitizensAPI.getNPCRegistry().spawn(id, location);
            case "ZNPCsPlus" -> NpcApiProvider.get().getNpcRegistry().create(String.valueOf(id),
                    new NpcLocation(location.getX(), location.getY(), location.getZ()));
            case "ServersNPC" -> NPC.create(id, location);
            default -> throw new IllegalStateException("no NPC plugin is installed");
        }
    }

    private void rightClick(Player player, int id) {
        switch (npcPlugin) {
            case "Citizens" -> pluginManager.callEvent(new NPCRightClickEvent(CitizensAPI.getNPCRegistry().getById(id), player));
            case "ZNPCsPlus" -> pluginManager.callEvent(new NpcInteractEvent(player,
                    NpcApiProvider.get().getNpcRegistry().getById(String.valueOf(id)).getNpc(), InteractionType.RIGHT_CLICK));
            case "ServersNPC" -> pluginManager.callEvent(new NPCInteractEvent(player, NPC.find(id)));
            default -> throw new IllegalStateException("no NPC plugin is installed");
        }
    }

    /** Only a Citizens NPC stands as an entity that can be hit. */
    private void hit(Player player, int id) {
        net.citizensnpcs.api.npc.NPC npc = npcPlugin.equals("Citizens") ? CitizensAPI.getNPCRegistry().getById(id) : null;
        if (npc == null) throw new IllegalStateException("no NPC entity " + id);
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, npc.getEntity());
        pluginManager.callEvent(event);
        if (event.isCancelled()) server.print("(cancelled)");
    }

    private void place(Player player, int slot, Block block) {
        ItemStack item = player.getInventory().getItem(slot);
        BlockState before = block.getState();
        block.setType(item.getType());
        block.setPatterns(item.getItemMeta() instanceof BannerMeta banner ? banner.getPatterns() : List.of());
        BlockPlaceEvent event = new BlockPlaceEvent(block, item, player);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            before.update();
            server.print("(cancelled)");
        } else {
            // Empties the whole slot, as these items carry no amount, where a server takes one
            // item off the stack.
            player.getInventory().setItem(slot, null);
        }
    }

    /** As a server dispatches a typed command; false from the executor sends the plugin.yml usage. */
    private void command(CommandSender sender, String text) {
        String[] parts = text.split(" ");
        PluginCommand command = plugin.getCommand(parts[0]);
        // A disabled plugin's command reads as unknown here, where a server's PluginCommand throws
        // a CommandException naming the disabled plugin.
        if (command == null || !plugin.isEnabled()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // No permission test runs before the executor, unlike a server's PluginCommand.
            if (!command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length))) {
                // Sent as one message even when the usage is empty, where a server skips an empty
                // usage and sends each of its lines.
                sender.sendMessage(command.getUsage().replace("<command>", parts[0]));
            }
        } catch (RuntimeException e) {
            server.getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + text + "'", e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
    }

    /** The words typed so far, the last one perhaps empty, as a server hands them to the completer. */
    private void tab(Player player, String text) {
        String[] parts = text.split(" ", -1);
        PluginCommand command = plugin.getCommand(parts[0]);
        // Without a completer a server offers the names of online players, while this prints an
        // empty list.
        if (command == null || command.getTabCompleter() == null || !plugin.isEnabled()) {
            server.print("[]");
            return;
        }
        server.print(String.valueOf(command.getTabCompleter().onTabComplete(player, command, parts[0],
                Arrays.copyOfRange(parts, 1, parts.length))));
    }
}
