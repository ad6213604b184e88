/*
 * Drives the croupier casinos through console lines: where a bet goes, its refusals, a full round
 * and each NPC plugin, then calls CasinoUtil directly for the draw and the croupier label. The
 * tests show that NPC 1 of CROUPIERS runs the cheap casino, with a max bet of 1000.
 */
package wtf.n1zamu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import wtf.n1zamu.casino.dao.CasinoObject;
import wtf.n1zamu.util.CasinoUtil;

class CasinoTest extends ServerTest {

    @Test
    void betGoesToTheCasinoOfTheNearestCroupier() throws Exception {
        start();
        run(CROUPIERS);
        run("money alice 1000", "rightclick bob 1", "tp carol -95 64 0", "rightclick carol 3");
        String printed = run("alice /bet 100", "money alice", "look bob");
        // Her balance is 1000 - 100 = 900, and as the only bettor she fills slot 19 with a 100%
        // chance.
        assertHas(printed, "[alice] Ставка принята!", "alice balance: 900.0", "19 PLAYER_HEAD alice [Ставка: 100, Шанс: 100.0%]");
        assertLacks(printed, "/bet <Ставка>");
        // Carol has the rich casino open, so the cheap casino's bet is not drawn there.
        assertLacks(run("look carol"), "PLAYER_HEAD");
        // A second bet from the same player is added to her entry, 100 + 50 = 150, instead of
        // giving her a new head.
        assertHas(run("alice /nCasino bet 50", "look bob"), "PLAYER_HEAD alice [Ставка: 150, Шанс: 100.0%]");
    }

    @Test
    void betRefusals() throws Exception {
        start();
        run(CROUPIERS);
        run("money alice 5000", "money bob 100");
        assertHas(run("alice /nCasino bet"), "[alice] Использование: /bet <Ставка>");
        assertHas(run("alice /bet x"), "[alice] Ставка должна быть числом!", "[alice] /bet <Ставка>");
        assertHas(run("bob /bet 500"), "[bob] У вас недостаточно денег!");
        assertHas(run("alice /bet 1001"), "[alice] Ставка больше максимальной!");
        run("alice /bet 600");
        // The max bet caps a player's total: 600 + 500 = 1100 is over 1000, so the bet is refused
        // without a charge, leaving 5000 - 600 = 4400.
        assertHas(run("alice /bet 500", "money alice"), "[alice] Ставка больше максимальной!", "alice balance: 4400.0");
        // The new seat count takes effect only after the reload, and alice already holds the one
        // seat.
        editConfig("maxPlayers: 10", "maxPlayers: 1");
        run("op admin", "admin /nCasino reload");
        assertHas(run("bob /bet 10"), "[bob] В казино нет свободных мест!");
    }

    @Test
    void roundPaysTheWholeBankToTheWinner() throws Exception {
        start();
        run(CROUPIERS);
        // Bob's 5 is under 1% of the bank, so the draw never picks him.
        run("money alice 5000", "money bob 100", "alice /bet 1000", "bob /bet 5");
        // The draw comes on the tick after the first 600. Alice's 1000 of 1005 is 99.5%, and she
        // gets the whole bank: 5000 - 1000 + 1005 = 5005.
        assertLacks(run("tick 600"), "выиграл");
        assertHas(run("tick 1", "money alice", "money bob"), "[alice] Казино на 1 тыс.: alice с шансом 99.5% выиграл 1005!",
                "[bob] Казино на 1 тыс.: alice", "alice balance: 5005.0", "bob balance: 95.0");
        // After the round the casino starts empty, so bob's new 5 is the whole bank and the only
        // head.
        String printed = run("bob /bet 5", "rightclick bob 1", "look bob");
        assertHas(printed, "Банк: 5]", "19 PLAYER_HEAD bob");
        assertLacks(printed, "PLAYER_HEAD alice");
    }

    @ParameterizedTest
    @ValueSource(strings = {"Citizens", "ZNPCsPlus", "ServersNPC"})
    void croupierOpensItsCasinoWithEachNpcPlugin(String npcPlugin) throws Exception {
        start("Vault", "PlaceholderAPI", npcPlugin);
        run(CROUPIERS);
        assertHas(run("money alice 5000", "rightclick alice 2", "tick 1", "look alice"),
                "Казино\n4 SUNFLOWER Информация [До розыгрыша: 0 сек., Банк: 0]");
        run("tp alice 90 64 0", "alice /bet 2000", "rightclick alice 2", "tick 1");
        assertHas(run("look alice"), "Банк: 2000]", "19 PLAYER_HEAD alice [Ставка: 2000, Шанс: 100.0%]");
    }

    @ParameterizedTest
    @ValueSource(strings = {"Citizens", "ServersNPC"})
    void betSkipsMissingCroupiersAndThoseInAnotherWorld(String npcPlugin) throws Exception {
        start("Vault", "PlaceholderAPI", npcPlugin);
        run("npc 1 0 64 10", "money alice 1000", "tp bob 0 64 0 nether", "money bob 1000");
        assertHas(run("alice /bet 100"), "[alice] Ставка принята!");
        // Croupiers 2 and 3 are absent, and NPC 1 is in another world, so bob is refused and keeps
        // his 1000.
        assertHas(run("bob /bet 100", "money bob"), "[bob] Рядом нет крупье!", "bob balance: 1000.0");
    }

    @Test
    void winnerIsDrawnByWholePercentOfTheBank() {
        // No one wins when the bank is zero, when every bet is 0 or less, or when a share is under
        // 1%: 1 of 1000 is 0.1%, which is taken as 0.
        assertEquals("", CasinoUtil.getWinner(casino(Map.of("a", 10), 0)));
        assertEquals("", CasinoUtil.getWinner(casino(Map.of("a", 0, "b", -5), 10)));
        assertEquals("", CasinoUtil.getWinner(casino(Map.of("a", 1), 1000)));
        Set<String> winners = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            // 1 of 200 is 0.5%, which is taken as 0, so b always wins. With 100 and 200 of 300
            // both players have a chance, and 200 draws give both.
            assertEquals("b", CasinoUtil.getWinner(casino(Map.of("a", 1, "b", 199), 200)));
            winners.add(CasinoUtil.getWinner(casino(Map.of("a", 100, "b", 200), 300)));
        }
        assertEquals(Set.of("a", "b"), winners);
    }

    @Test
    void croupierTextNamesTheMaxBet() {
        assertEquals("1 тыс.", CasinoUtil.getCroupierByCasino(casino(1000)));
        assertEquals("2 млн.", CasinoUtil.getCroupierByCasino(casino(2000000)));
        // 1500 gets no label, unlike the whole 1000 and 2000000.
        assertEquals("", CasinoUtil.getCroupierByCasino(casino(1500)));
    }

    private static CasinoObject casino(Map<String, Integer> players, int bank) {
        return new CasinoObject(players, bank, 1000, "cheap_casino", 0, null);
    }

    private static CasinoObject casino(int maxBet) {
        return new CasinoObject(Map.of(), 0, maxBet, "cheap_casino", 0, null);
    }
}
