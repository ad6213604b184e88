/*
 * Exercises the roulettes through console lines: creating the tagged button, placing it and its
 * three banners, the two banner editors, spins and their payouts, refusals, clearing and the
 * jackpot placeholder. Most tests start from buildRoulette, which leaves roulette 1 with a bet of
 * 100 and its button at 0 64 5, so each accepted spin takes 100 from the clicking player.
 */
package wtf.n1zamu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class RouletteTest extends ServerTest {

    @Test
    void createGivesAButtonTaggedWithTheBet() throws Exception {
        start();
        run("op admin");
        assertEquals("[admin] Вы успешно получили рулетку со ставкой: 100\n0 STONE_BUTTON Рулетка [Ставка: 100]\n",
                run("admin /nCasino create 100", "inv admin"));
        assertHas(run("admin /nCasino create"), "[admin] /nCasino create <Ставка>");
        assertHas(run("admin /nCasino create abc"), "[admin] Ставка должна быть числом!");
        // Non-admins and the console get no reply and no button.
        assertEquals("", run("bob /nCasino create 100", "inv bob"));
        assertEquals("", run("console /nCasino create 100"));
    }

    @Test
    void placingTheButtonAndThreeBannersBuildsARoulette() throws Exception {
        start();
        // The untagged button placed first starts nothing: it gives no message and, as the saved
        // file later shows, no roulette_2.
        run("op admin", "give admin STONE_BUTTON", "place admin 0 0 64 9");
        assertHas(run("admin /nCasino create 250", "place admin 0 0 64 5"), "[admin] Рулетка с номером 1 сохранена!");
        // Until three banners are placed, other blocks are cancelled: the spot stays AIR and the
        // stone is still in slot 0.
        assertHas(run("give admin STONE", "place admin 0 0 65 5", "block 0 65 5", "inv admin"),
                "[admin] Поставь баннеры!\n(cancelled)\nAIR\n0 STONE");
        assertHas(run("give admin RED_BANNER", "place admin 1 0 65 5"), "[admin] Баннер должен иметь рисунок!\n(cancelled)");
        for (int i = 0; i < 3; i++) run("give admin RED_BANNER:WHITE/CROSS");
        assertHas(run("place admin 2 " + BANNER_SPOTS[0], "place admin 3 " + BANNER_SPOTS[1]), "Осталось еще 1");
        // Banner locations are written only once the third banner is placed.
        assertLacks(Files.readString(dataFile("roulette.yml")), "bannerLocations:\n    - ");
        assertHas(run("place admin 4 " + BANNER_SPOTS[2], "block -1 65 5"), "[admin] Все локации выбраны!", "RED_BANNER [WHITE/CROSS]");
        String saved = Files.readString(dataFile("roulette.yml"));
        // The jackpot starts at 10000 whatever the bet, and the saved coordinates include the
        // third banner at -1 65 5.
        assertHas(saved, "roulette_1:", "bet: 250", "jackpot: 10000", "x: -1.0\n      y: 65.0\n      z: 5.0");
        assertLacks(saved, "roulette_2");
    }

    @Test
    void editorsSaveTheBannersPutIntoThem() throws Exception {
        start();
        buildRoulette("BLUE_BANNER:WHITE/SKULL", "YELLOW_BANNER:WHITE/CREEPER");
        assertHas(run("admin /nCasino set roulette 1 DEFAULT", "put admin 1 GREEN_BANNER:BLACK/FLOWER", "put admin 2 STONE", "close admin"),
                "[admin] Баннеры рулетки успешно сохранены!");
        // After slot 1 the listing runs straight into a reply line, so the stone put in slot 2 was
        // not kept.
        assertHas(run("admin /nCasino set roulette 1 DEFAULT", "look admin", "close admin"),
                "DEFAULT_1\n0 BLUE_BANNER [WHITE/SKULL]\n1 GREEN_BANNER [BLACK/FLOWER]\n[");
        assertHas(run("admin /nCasino set roulette 1 JACKPOT", "put admin 0 BLACK_BANNER:RED/BORDER", "close admin"),
                "[admin] Баннер джекпота успешно сохранен!");
        // Both editors write to roulette.yml when they are closed.
        assertHas(Files.readString(dataFile("roulette.yml")), "type: BLACK_BANNER", "type: GREEN_BANNER");
    }

    @Test
    void editorRefusals() throws Exception {
        start();
        buildRoulette("BLUE_BANNER:WHITE/SKULL", "YELLOW_BANNER:WHITE/CREEPER");
        assertHas(run("admin /nCasino set roulette 1"), "[admin] Использование: /nCasino set roulette <НОМЕР> <JACKPOT/DEFAULT>");
        assertHas(run("admin /nCasino set roulette one DEFAULT"), "[admin] Номер рулетки не является цифрой!");
        assertHas(run("admin /nCasino set roulette 2 DEFAULT"), "[admin] Рулетка с таким индексом не найдена! Создайте ее!");
        assertEquals("", run("console /nCasino set roulette 1 DEFAULT"));
        assertHas(run("admin /nCasino set roulette 1 DEFAULT", "put admin 1 RED_BANNER", "close admin"),
                "[admin] Баннеры должны иметь рисунки!");
        assertHas(run("admin /nCasino set roulette 1 JACKPOT", "put admin 0 RED_BANNER", "close admin"),
                "[admin] Баннер должен иметь рисунки!");
        assertHas(run("admin /nCasino set roulette 1 DEFAULT", "put admin 0 STONE", "close admin"),
                "[admin] Все предметы должны быть баннерами!");
        assertHas(run("admin /nCasino set roulette 1 JACKPOT", "put admin 0 STONE", "close admin"),
                "[admin] Положите баннер для Джекпота!");
        // None of the refused closes saved anything, because the banners from buildRoulette are
        // still in the file.
        assertHas(Files.readString(dataFile("roulette.yml")), "type: BLUE_BANNER", "type: YELLOW_BANNER");
    }

    @Test
    void spinWithThreeJackpotBannersPaysTheJackpot() throws Exception {
        start();
        // The only default banner has the jackpot banner's patterns, so every draw shows them.
        buildRoulette("BLUE_BANNER:WHITE/SKULL", "YELLOW_BANNER:WHITE/SKULL");
        // The click takes the bet of 100 and adds it to the jackpot: 10,000 + 100 = 10,100.
        assertHas(run("money alice 1000", "click alice 0 64 5", "money alice", "papi alice %nCasino_jackpot_1%"),
                "alice balance: 900.0", "10,100");
        // The payout comes at tick 100, its sound from the next tick on.
        String printed = run("tick 101", "money alice", "papi alice %nCasino_jackpot_1%", "block 0 65 5");
        // The jackpot win pays the whole jackpot, 900 + 10,100 = 11,000, sets it back to 10,000,
        // and takes the place of the three-in-a-row prize.
        assertHas(printed, "[alice] sound BLOCK_NOTE_BLOCK_HAT", "[alice] sound UI_TOAST_CHALLENGE_COMPLETE",
                "alice balance: 11000.0", "10,000", "_BANNER [WHITE/SKULL]");
        assertLacks(printed, "Три в ряд");
    }

    @Test
    void spinPaysThreeAlikeAndNothingForAMix() throws Exception {
        start();
        buildRoulette("BLUE_BANNER:WHITE/SKULL", "YELLOW_BANNER:WHITE/CREEPER");
        run("money alice 1000", "click alice 0 64 5", "tick 95");
        // The last redraw ran at tick 91 and the result is read at tick 100: banners placed in
        // between are what the spin ends on.
        placeBanners("BLUE_BANNER:WHITE/SKULL", "GREEN_BANNER:WHITE/SKULL", "BLUE_BANNER:WHITE/SKULL");
        // All three banners share WHITE/SKULL even though their colours differ, so they count as
        // three alike: 900 + 500 = 1400. The jackpot keeps the 100 it gained.
        assertHas(run("tick 6", "money alice", "papi alice %nCasino_jackpot_1%"), "[alice] Три в ряд! Вы выиграли 500!",
                "[alice] sound ENTITY_PLAYER_LEVELUP", "alice balance: 1400.0", "10,100");
        run("click alice 0 64 5", "tick 95");
        // The one CREEPER in the middle breaks the match, so the spin pays no prize and plays no
        // sound, and only the bet is taken: 1400 - 100 = 1300.
        placeBanners("BLUE_BANNER:WHITE/SKULL", "BLUE_BANNER:WHITE/CREEPER", "BLUE_BANNER:WHITE/SKULL");
        String printed = run("tick 6", "money alice");
        assertHas(printed, "alice balance: 1300.0");
        assertLacks(printed, "Три в ряд", "sound ENTITY_PLAYER_LEVELUP", "sound UI_TOAST");
    }

    @Test
    void aWrongSpinSoundNameTakesNoBet() throws Exception {
        start();
        // With a spin sound that is not a Sound name, each click fails before the bet is taken and
        // before the roulette counts as spinning, so the second click is not turned away either.
        editConfig("spinSound: BLOCK_NOTE_BLOCK_HAT", "spinSound: hat");
        run("op admin", "admin /nCasino reload");
        buildRoulette("BLUE_BANNER:WHITE/SKULL", "YELLOW_BANNER:WHITE/CREEPER");
        String printed = run("money alice 1000", "click alice 0 64 5", "click alice 0 64 5", "money alice");
        assertHas(printed, "No enum constant org.bukkit.Sound.hat", "alice balance: 1000.0");
        assertLacks(printed, "крутится");
    }

    @Test
    void aWrongWinSoundNameLeavesTheRouletteFree() throws Exception {
        start();
        editConfig("sound: ENTITY_PLAYER_LEVELUP", "sound: levelup");
        run("op admin", "admin /nCasino reload");
        buildRoulette("BLUE_BANNER:WHITE/SKULL", "YELLOW_BANNER:WHITE/CREEPER");
        run("money alice 1000", "click alice 0 64 5", "tick 95");
        placeBanners("BLUE_BANNER:WHITE/SKULL", "BLUE_BANNER:WHITE/SKULL", "BLUE_BANNER:WHITE/SKULL");
        // The prize is announced before the bad win sound throws, and the 500 is still paid.
        assertHas(run("tick 6"), "[alice] Три в ряд! Вы выиграли 500!", "No enum constant org.bukkit.Sound.levelup");
        // 80 more ticks pass both the end of the spin and the cooldown, so the next click is taken
        // and the roulette was left free: 900 + 500 - 100 = 1300.
        String printed = run("tick 80", "click alice 0 64 5", "money alice");
        assertLacks(printed, "крутится");
        assertHas(printed, "alice balance: 1300.0");
    }

    private void placeBanners(String... banners) {
        // Each banner is given to bob and placed at once from slot 0, in the order of
        // BANNER_SPOTS.
        for (int i = 0; i < 3; i++) run("give bob " + banners[i], "place bob 0 " + BANNER_SPOTS[i]);
    }

    @Test
    void spinRefusals() throws Exception {
        start();
        buildRoulette("BLUE_BANNER:WHITE/SKULL", "YELLOW_BANNER:WHITE/CREEPER");
        run("money alice 1000", "money bob 1000", "click alice 0 64 5");
        // With 81 ticks of cooldown left the wait reads 5 sec.; 21 ticks later, with 60 left, it
        // reads 3 sec.
        assertHas(run("click alice 0 64 5"), "[alice] Подождите ещё 5 сек.!");
        assertHas(run("tick 21", "click alice 0 64 5"), "[alice] Подождите ещё 3 сек.!");
        // Another player cannot join a running spin and is not charged, and a player without money
        // is refused.
        assertHas(run("click bob 0 64 5", "money bob"), "[bob] Рулетка уже крутится!", "bob balance: 1000.0");
        assertHas(run("click dave 0 64 5"), "[dave] У вас недостаточно денег для рулетки!");
        // The cooldown ends at tick 81, the spin at tick 100.
        assertLacks(run("tick 80", "click alice 0 64 5"), "Подождите", "крутится");
        run("admin /nCasino clear", "admin /nCasino create 100", "place admin 0 0 64 9", "money carol 1000");
        // A roulette placed without banners cannot spin.
        assertHas(run("click carol 0 64 9"), "[carol] Попроси админа добавить баннеры для рулетки!");
    }

    @Test
    void clearRemovesEveryRoulette() throws Exception {
        start();
        buildRoulette("BLUE_BANNER:WHITE/SKULL", "YELLOW_BANNER:WHITE/CREEPER");
        assertHas(run("admin /nCasino clear"), "[admin] Рулетки были очищены!");
        // Clearing removes the roulette from the placeholder, from the file and from its button,
        // and numbering starts again at 1.
        assertEquals("Рулетка не обнаружена!\n", run("papi alice %nCasino_jackpot_1%"));
        assertLacks(Files.readString(dataFile("roulette.yml")), "roulette_1");
        assertEquals("", run("click alice 0 64 5"));
        assertHas(run("admin /nCasino create 100", "place admin 0 0 64 7"), "Рулетка с номером 1 сохранена!");
    }

    @Test
    void placeholderShowsTheJackpotOfEachNumber() throws Exception {
        start();
        run("op admin", "admin /nCasino create 100", "place admin 0 0 64 5");
        // Only jackpot with an existing number gives a value; roulette 2, the non-number x and the
        // unknown bank parameter all give the not-found text.
        assertEquals("10,000 Рулетка не обнаружена! Рулетка не обнаружена! Рулетка не обнаружена!\n",
                run("papi bob %nCasino_jackpot_1% %nCasino_jackpot_2% %nCasino_jackpot_x% %nCasino_bank_1%"));
    }
}
