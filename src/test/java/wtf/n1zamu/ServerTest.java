package wtf.n1zamu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/**
 * Starts the stand-in server with the plugin in a temporary folder and drives it through console
 * lines, as the console does. What comes back has its colour codes left out.
 */
abstract class ServerTest {

    static final String[] CROUPIERS = {"npc 1 0 64 10", "npc 2 100 64 0", "npc 3 -100 64 0"};
    static final String[] BANNER_SPOTS = {"1 65 5", "0 65 5", "-1 65 5"};

    @TempDir
    File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandinServer server;

    String start(String... plugins) throws ReflectiveOperationException {
        output.reset();
        server = new StandinServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8), plugins);
        return printed();
    }

    String run(String... lines) {
        output.reset();
        for (String line : lines) server.run(line);
        return printed();
    }

    String stop() {
        output.reset();
        server.stop();
        return printed();
    }

    private String printed() {
        return output.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
    }

    Path dataFile(String name) {
        return folder.toPath().resolve("plugins/NCasino/" + name);
    }

    /** Replaces text in config.yml; /nCasino reload then reads it. */
    void editConfig(String from, String to) throws IOException {
        String config = Files.readString(dataFile("config.yml"));
        assertTrue(config.contains(from), from);
        Files.writeString(dataFile("config.yml"), config.replace(from, to));
    }

    /**
     * An admin builds roulette 1 (bet 100) with its button at 0 64 5 and three banners, then saves
     * one default and one jackpot banner in the editors.
     */
    String buildRoulette(String defaultBanner, String jackpotBanner) {
        List<String> lines = new ArrayList<>(List.of("op admin", "admin /nCasino create 100", "place admin 0 0 64 5"));
        for (int i = 0; i < 3; i++) {
            lines.add("give admin RED_BANNER:WHITE/CROSS");
            lines.add("place admin 0 " + BANNER_SPOTS[i]);
        }
        lines.addAll(List.of("admin /nCasino set roulette 1 DEFAULT", "put admin 0 " + defaultBanner, "close admin",
                "admin /nCasino set roulette 1 JACKPOT", "put admin 0 " + jackpotBanner, "close admin"));
        return run(lines.toArray(new String[0]));
    }

    static void assertHas(String printed, String... parts) {
        Arrays.stream(parts).forEach(part -> assertTrue(printed.contains(part), () -> "no \"" + part + "\" in:\n" + printed));
    }

    static void assertLacks(String printed, String... parts) {
        Arrays.stream(parts).forEach(part -> assertFalse(printed.contains(part), () -> "\"" + part + "\" in:\n" + printed));
    }
}
