/*
 * Checks the admin commands end to end: choosing a croupier by hitting an NPC, the refusals of set
 * casino, reload, and tab completion for admins and for players.
 */
package wtf.n1zamu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

    @Test
    void hitNpcBecomesTheCroupier() throws Exception {
        start();
        run(CROUPIERS);
        run("npc 4 0 64 -50", "op admin", "money alice 5000", "tp alice 0 64 -45");
        // NPC 4 is not a croupier yet, so NPC 1 at 55 blocks is alice's nearest croupier, and 1500
        // is over its cheap casino's 1000.
        assertHas(run("alice /bet 1500"), "[alice] Ставка больше максимальной!");
        assertHas(run("admin /nCasino set casino rich_casino"), "[admin] Ударьте энтити которого нужно сделать крупье!");
        // The whole output is the reply plus the cancelled hit, so the NPC takes no damage.
        assertEquals("[admin] Крупье для rich_casino установлен! ID NPC: 4\n(cancelled)\n", run("hit admin 4"));
        assertHas(Files.readString(dataFile("config.yml")), "rich_casino: 4");
        assertHas(run("alice /bet 1500"), "[alice] Ставка принята!");
        // The pending choice was removed, so a second hit prints nothing.
        assertEquals("", run("hit admin 4"));
    }

    @Test
    void setCasinoRefusals() throws Exception {
        start();
        run(CROUPIERS);
        run("op admin");
        assertHas(run("admin /nCasino set casino"), "[admin] Использование: /nCasino set casino <ТИП>");
        assertHas(run("admin /nCasino set casino vip"), "[admin] Доступные типы: cheap_casino, middle_casino, rich_casino");
        // Refused commands leave no pending choice, so the hit does nothing. The same holds for a
        // non-admin, who gets no reply at all.
        assertEquals("", run("hit admin 1"));
        assertEquals("", run("alice /nCasino set casino rich_casino", "hit alice 1"));
        assertHas(Files.readString(dataFile("config.yml")), "rich_casino: 3");
    }

    @Test
    void reloadAppliesTheNewConfig() throws Exception {
        start();
        run(CROUPIERS);
        run("op admin", "money alice 5000");
        // Every "bank: 1000" line becomes 50, and the accept message gets new text. Only the
        // admin's reload applies these edits.
        editConfig("bank: 1000\n", "bank: 50\n");
        editConfig("'&aСтавка принята!'", "'&aПринято!'");
        assertEquals("", run("alice /nCasino reload"));
        assertEquals("[admin] Конфиг перезагружен!\n", run("admin /nCasino reload"));
        // 100 is now over the new max of 50, while 50 passes with the new text, so both the max
        // bets and the messages were read again.
        assertHas(run("alice /bet 100", "alice /bet 50"), "[alice] Ставка больше максимальной!", "[alice] Принято!");
    }

    @Test
    void tabCompletesForAdminsAndPlayers() throws Exception {
        start();
        run("op admin", "admin /nCasino create 100", "place admin 0 0 64 5");
        assertEquals("[set, clear, create, bet, reload]\n", run("tab admin /nCasino "));
        assertEquals("[<Ставка>]\n", run("tab admin /nCasino create "));
        assertEquals("[casino, roulette]\n", run("tab admin /nCasino set "));
        assertEquals("[cheap_casino, middle_casino, rich_casino]\n", run("tab admin /nCasino set casino "));
        // Completion offers the numbers of existing roulettes, and only roulette 1 has been
        // placed.
        assertEquals("[1]\n", run("tab admin /nCasino set roulette "));
        assertEquals("[DEFAULT, JACKPOT]\n", run("tab admin /nCasino set roulette 1 "));
        assertEquals("[bet]\n", run("tab bob /nCasino "));
        assertEquals("[<Ставка>]\n", run("tab bob /nCasino bet "));
        assertEquals("[]\n", run("tab bob /nCasino set "));
    }
}
