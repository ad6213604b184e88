/*
 * Checks plugin start and stop: the shipped config is written, the commands and the placeholder
 * answer, a missing Vault or PlaceholderAPI disables the plugin, and roulettes survive a restart.
 */
package wtf.n1zamu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class StartTest extends ServerTest {

    @Test
    void startWritesTheConfigAndAnswersItsCommands() throws Exception {
        assertHas(start(), "[NCasino] Плагин загружен!");
        try (InputStream shipped = getClass().getResourceAsStream("/config.yml")) {
            // The written config.yml must match the shipped resource exactly.
            assertEquals(new String(shipped.readAllBytes(), StandardCharsets.UTF_8), Files.readString(dataFile("config.yml")));
        }
        assertHas(run("alice /nCasino"), "[alice] /nCasino <bet|set|create|clear|reload>");
        assertHas(run("alice /bet"), "[alice] Использование: /bet <Ставка>");
        assertEquals("Рулетка не обнаружена!\n", run("papi alice %nCasino_jackpot_1%"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"Vault", "PlaceholderAPI"})
    void startWithoutVaultOrPlaceholderApiDisablesThePlugin(String missing) throws Exception {
        // The server starts with the other of the two plus Citizens, so only the named plugin is
        // missing.
        String printed = start(missing.equals("Vault") ? "PlaceholderAPI" : "Vault", "Citizens");
        assertHas(printed, "[NCasino] Плагин " + missing + " не установлен! Выключаюсь...");
        assertLacks(printed, "Плагин загружен!");
        // Once disabled, the plugin's commands are unknown to the server.
        assertHas(run("alice /bet 10"), "[alice] Unknown command.");
    }

    @Test
    void restartReadsEveryRouletteBack() throws Exception {
        start();
        buildRoulette("BLUE_BANNER:WHITE/SKULL", "YELLOW_BANNER:WHITE/CREEPER");
        run("money alice 1000", "click alice 0 64 5");
        // Stopping saves the roulettes while alice's spin is still running.
        assertHas(stop(), "Рулетки сохранены!");
        String saved = Files.readString(dataFile("roulette.yml"));

        start();
        // The jackpot raised by alice's bet, 10,000 + 100, was saved and read back.
        assertEquals("10,100\n", run("op admin", "papi alice %nCasino_jackpot_1%"));
        assertHas(run("admin /nCasino set roulette 1 DEFAULT", "look admin"), "0 BLUE_BANNER [WHITE/SKULL]");
        // Both editors reopen with the banners that were saved before the stop.
        assertHas(run("admin /nCasino set roulette 1 JACKPOT", "look admin"), "0 YELLOW_BANNER [WHITE/CREEPER]");
        stop();
        // Written back the same: location, bet, jackpot and banners were all read.
        assertEquals(saved, Files.readString(dataFile("roulette.yml")));
    }
}
