package wtf.n1zamu.casino;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitTask;

import wtf.n1zamu.NCasino;
import wtf.n1zamu.casino.dao.CasinoObject;
import wtf.n1zamu.holder.CasinoHolder;
import wtf.n1zamu.util.CasinoUtil;
import wtf.n1zamu.util.ConfigUtil;

public interface Casino {

    CasinoObject getCasino();

    /**
     * All checks run before any money moves. Only the new amount is withdrawn, but the stored bet
     * and the bank hold the running total. Example: a player has 100 in and adds 50 with max 200.
     * 100+50=150 passes the check, 50 is withdrawn, and the bank goes down by 100 and up by 150, a
     * net gain of 50.
     */
    default void bet(Player player, int bet) {
        // Если недостаточно денег
        if (NCasino.getPlugin(NCasino.class).getVaultHook().getEconomy().getBalance(player.getName()) < bet) {
            player.sendMessage(ConfigUtil.getColoredString("messages.notEnoughMoney"));
            return;
        }
        // Если мест нет (игрок, который уже сидит, места не занимает)
        if (getCasino().getPlayers().size() >= ConfigUtil.getInt("maxPlayers") && !getCasino().getPlayers().containsKey(player.getName())) {
            player.sendMessage(ConfigUtil.getColoredString("messages.playersLimit"));
            return;
        }
        // Если больше максимальной ставки
        if (bet > getCasino().getMaxBet()) {
            player.sendMessage(ConfigUtil.getColoredString("messages.betMoreThanMax"));
            return;
        }
        // Если ставка меньше или равна 0
        if (bet <= 0) return;
        // Сохраняем новую ставку без учёта предыдущей
        int betWithoutModificator = bet;
        // Если игрок уже играл
        if (getCasino().getPlayers().containsKey(player.getName())) {
            // Если сумма предыдущей ставки и новой больше возможной
            if (getCasino().getPlayers().get(player.getName()) + bet > getCasino().getMaxBet()) {
                player.sendMessage(ConfigUtil.getColoredString("messages.betMoreThanMax"));
                return;
            }
            // Прибавляем к новой ставке старую
            bet += getCasino().getPlayers().get(player.getName());
            // Отнимаем от общего банка старую ставку
            getCasino().setCurrentBank(getCasino().getCurrentBank() - getCasino().getPlayers().get(player.getName()));
        }
        // Отнимаем у игрока новую ставку
        NCasino.getPlugin(NCasino.class).getVaultHook().getEconomy().withdrawPlayer(player.getName(), betWithoutModificator);
        // Заменяем старые данные итоговой ставкой
        getCasino().getPlayers().remove(player.getName());
        getCasino().getPlayers().put(player.getName(), bet);
        // Прибавляем к общему банку итоговую ставку
        getCasino().setCurrentBank(getCasino().getCurrentBank() + bet);
        // Отправляем сообщение о том, что ставка принята
        player.sendMessage(ConfigUtil.getColoredString("messages.successfullyBet"));

        // Высчитываем шанс игрока на победу
        DecimalFormat df = new DecimalFormat("#.0");
        // Shows the bet as a share of the bank. Example: 150 of 600 gives 25, formatted as "25.0".
        // Any value below 1 is shown as "0".
        float chance = ((float) getCasino().getPlayers().get(player.getName()) / getCasino().getCurrentBank()) * 100;
        String chanceString = chance >= 1 ? df.format(chance) : "0";

        // Обновляем открытые меню казино у всех игроков
        Bukkit.getOnlinePlayers().forEach(p -> {
            if (p == null) return;
            // Получаем открытый игроку инвентарь и проверяем, что это меню казино
            final Inventory inv = p.getOpenInventory().getTopInventory();
            // Only menus of this casino, whose top inventory has its CasinoHolder, are redrawn.
            // All other open inventories are skipped.
            if (!(inv.getHolder() instanceof CasinoHolder) || ((CasinoHolder) inv.getHolder()).getCasino() != getCasino()) return;
            // Создаем предмет
            final ItemStack playerItem = new ItemStack(Material.PLAYER_HEAD);
            final ItemMeta playerItemMeta = playerItem.getItemMeta();
            playerItemMeta.setDisplayName(ConfigUtil.getColoredString("casino.menu.player.name").replace("%player%", player.getName()));
            final List<String> playerLore = ConfigUtil.getColoredLore("casino.menu.player.lore").stream().map(str -> str
                    .replace("%bet%", String.valueOf(getCasino().getPlayers().get(player.getName())))
                    .replace("%chance%", chanceString)).collect(Collectors.toList());
            playerItemMeta.setLore(playerLore);
            playerItem.setItemMeta(playerItemMeta);
            // Получаем слот и ставим предмет игроку; поднявший ставку остаётся на месте своей головы
            final List<Integer> slots = NCasino.getPlugin(NCasino.class).getConfig().getIntegerList("casino.slots");
            int slot = slots.get(getCasino().getPlayers().size() - 1);
            for (int s : slots) {
                if (inv.getItem(s) != null && playerItemMeta.getDisplayName().equals(inv.getItem(s).getItemMeta().getDisplayName())) slot = s;
            }
            inv.setItem(slot, playerItem);
        });
        // Если количество игроков дошло до минимума (для старта игры), запускаем розыгрыш. (Так же проверяем, работает ли задача у данного типа казино)
        if (getCasino().getPlayers().size() == ConfigUtil.getInt("playersForStart") && getCasino().getTask() == null) {
            getCasino().setLeftTime(ConfigUtil.getInt("timeForGiveaway"));
            getCasino().setTask(startGiveawayTask());
        }
    }

    default BukkitTask startGiveawayTask() {
        // Runs at once and then every 20 ticks, which is one second at 20 TPS. With
        // timeForGiveaway 30 it counts 30 down to 0 and calls stopGiveaway on the next run.
        return Bukkit.getScheduler().runTaskTimer(NCasino.getPlugin(NCasino.class), () -> {
            if (getCasino().getLeftTime() == 0) {
                stopGiveaway();
                return;
            }
            getCasino().setLeftTime(getCasino().getLeftTime() - 1);
        }, 0L, 20L);
    }

    /**
     * Needs a running task and at least one player, because the winner's bet is read from the map.
     * The winner gets the whole current bank. The reset happens after the payout, and the null
     * task lets bet start a new round.
     */
    default void stopGiveaway() {
        // Останавливаем задачу
        getCasino().getTask().cancel();
        // Получаем победителя
        final String winner = CasinoUtil.getWinner(getCasino());
        // Получаем его ставку
        final int bet = getCasino().getPlayers().get(winner);
        // Высчитываем шанс на победу
        DecimalFormat df = new DecimalFormat("#.0");
        float chance = ((float) bet / getCasino().getCurrentBank()) * 100;
        String chanceString = chance >= 1 ? df.format(chance) : "0";
        // Отправляем сообщение
        Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage(ConfigUtil.getColoredString("messages.winPlayer")
                .replace("%croupier%", CasinoUtil.getCroupierByCasino(getCasino()))
                .replace("%chance%", chanceString)
                .replace("%prize%", String.valueOf(getCasino().getCurrentBank()))
                .replace("%player%", winner)
        ));
        // Даем ему деньги
        NCasino.getPlugin(NCasino.class).getVaultHook().getEconomy().depositPlayer(winner, getCasino().getCurrentBank());
        // Сбрасываем все данные
        getCasino().setLeftTime(0);
        getCasino().setPlayers(new HashMap<>());
        getCasino().setCurrentBank(0);
        getCasino().setTask(null);
    }

    default Inventory getInventory() {
        // 54 slots is six rows. The CasinoHolder is what bet uses to find this casino's open menus.
        final Inventory casinoInventory = Bukkit.createInventory(new CasinoHolder(getCasino()), 54, ConfigUtil.getColoredString("casino.menu.title"));
        // Set info
        final ItemStack infoItem = new ItemStack(Material.valueOf(ConfigUtil.getColoredString("casino.menu.info.material")));
        final ItemMeta infoMeta = infoItem.getItemMeta();
        infoMeta.setDisplayName(ConfigUtil.getColoredString("casino.menu.info.name"));
        final List<String> infoLore = ConfigUtil.getColoredLore("casino.menu.info.lore").stream().map(str -> str
                .replace("%time%", String.valueOf(getCasino().getLeftTime()))
                .replace("%bank%", String.valueOf(getCasino().getCurrentBank()))).collect(Collectors.toList());
        infoMeta.setLore(infoLore);
        infoMeta.setCustomModelData(ConfigUtil.getInt("casino.menu.info.modelData"));
        infoItem.setItemMeta(infoMeta);
        casinoInventory.setItem(ConfigUtil.getInt("casino.menu.info.slot"), infoItem);

        // Дополнительные переменные
        DecimalFormat df = new DecimalFormat("#.0");
        // Starts at 1 so the first entry lands at index size-1 and later entries count down to 0.
        // Example: with 3 players the indices are 2, 1, 0, in HashMap iteration order.
        AtomicInteger currentSize = new AtomicInteger(1);

        // Set players
        getCasino().getPlayers().forEach((key, value) -> {
            // Создаем предмет
            final ItemStack playerItem = new ItemStack(Material.PLAYER_HEAD);
            final ItemMeta playerItemMeta = playerItem.getItemMeta();
            playerItemMeta.setDisplayName(ConfigUtil.getColoredString("casino.menu.player.name").replace("%player%", key));
            float chance = ((float) value / getCasino().getCurrentBank()) * 100;
            String chanceString = chance >= 1 ? df.format(chance) : "0";
            final List<String> playerLore = ConfigUtil.getColoredLore("casino.menu.player.lore").stream().map(str -> str
                            .replace("%bet%", String.valueOf(value))
                            .replace("%chance%", chanceString))
                    .collect(Collectors.toList());
            playerItemMeta.setLore(playerLore);
            playerItem.setItemMeta(playerItemMeta);
            // Получаем слот и ставим предмет игроку
            int slot = NCasino.getPlugin(NCasino.class).getConfig().getIntegerList("casino.slots").get(getCasino().getPlayers().size() - currentSize.get());
            casinoInventory.setItem(slot, playerItem);
            // Прибавляем переменную
            currentSize.getAndIncrement();

        });
        return casinoInventory;
    }


}
