/*
 * Gives an admin a roulette button item that carries a bet amount. The amount is validated before
 * the sender type is checked, so console senders still get usage and number errors but receive no
 * item. The item's material comes from the roulette.buttonMaterial config entry. The bet is
 * written both as visible lore and as an NBT value under the key roulette.
 */
package wtf.n1zamu.command.impl;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import wtf.n1zamu.command.SubCommand;
import wtf.n1zamu.util.ConfigUtil;
import wtf.n1zamu.util.NBTUtil;

public class CreateCommand implements SubCommand {

    @Override
    public String getName() {
        return "create";
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("nCasino.admin")) {
            return;
        }

        // Expects a form such as "/nCasino create 100", which arrives as ["create", "100"].
        if (args.length != 2) {
            sender.sendMessage(ChatColor.RED + "/nCasino create <Ставка>");
            return;
        }

        int bet;

        try {
            // Text such as "abc" or "1.5" fails to parse and gets the error message.
            bet = Integer.parseInt(args[1]);
        } catch (NumberFormatException ignored) {
            sender.sendMessage(ChatColor.RED + "Ставка должна быть числом!");
            return;
        }

        // Only a player can be given the button; other senders are dropped, as bet drops them.
        if (!(sender instanceof Player)) return;
        Player player = (Player) sender;

        // The config value must be an exact Material constant name such as STONE_BUTTON.
        // Material.valueOf throws IllegalArgumentException for any other text.
        ItemStack buttonItem = new ItemStack(Material.valueOf(ConfigUtil.getColoredString("roulette.buttonMaterial")));
        ItemMeta buttonMeta = buttonItem.getItemMeta();

        buttonMeta.setDisplayName(ChatColor.GOLD + "Рулетка");
        buttonMeta.setLore(Collections.singletonList(ChatColor.GREEN + "Ставка: " + bet));
        buttonItem.setItemMeta(buttonMeta);

        // Stores the bet on the item as an int under the key roulette. The lore set above only
        // shows that value to players.
        NBTUtil.addItemNBT(buttonItem, "roulette", bet);

        player.getInventory().addItem(buttonItem);
        player.sendMessage(ChatColor.GREEN + "Вы успешно получили рулетку со ставкой: " + bet);
    }

}
