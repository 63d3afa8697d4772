package me.selritro.proyects.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CountdownMainTest {
    /**
     * Holds the real stream so restoreOutput can put it back after each test.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void captureOutput() {
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
    }

    /** Ticks the scheduler; returns whether any task is left. */
    private boolean tick(int ticks) {
        // Only the last tick's answer is returned, so a task that ends mid-loop reads as none
        // left.
        boolean left = true;
        for (int i = 0; i < ticks; i++) {
            left = Bukkit.getScheduler().tick();
        }
        return left;
    }

    private List<String> output() {
        List<String> lines = out.toString().lines().toList();
        // Clearing the buffer lets each assertion see just the lines printed since the previous
        // read.
        out.reset();
        return lines;
    }

    @Test
    void countdownBroadcastsOneLineASecondToTheEnd() throws Exception {
        StandInServer server = new StandInServer("simplecountdown.use");
        assertInstanceOf(CountdownMain.class, server.plugin);
        server.dispatch("/scount 3");
        assertEquals(List.of("§6¡A countdown has been started with §b3§6 seconds!"), output());
        assertTrue(tick(60));
        assertEquals(List.of("§aThe event starts in §63 §aseconds!", "§aThe event starts in §62 §aseconds!",
                "§aThe event starts in §61 §asecond!"), output());
        assertFalse(tick(1));
        assertEquals(List.of("§aThe countdown is over!"), output());
    }

    @Test
    void eachCountdownStopsItselfAtZeroOrBelow() throws Exception {
        StandInServer server = new StandInServer("simplecountdown.use");
        server.dispatch("/scount 10");
        // Two countdowns then run side by side, and each prints its own end line.
        tick(41);
        server.dispatch("/scount 3");
        assertFalse(tick(400));
        assertEquals(2, output().stream().filter("§aThe countdown is over!"::equals).count());
        server.dispatch("/scount -5");
        assertFalse(tick(1));
        // Index 0 is the start message; a negative time ends on the first tick.
        assertEquals("§aThe countdown is over!", output().get(1));
    }

    @Test
    void abortStopsTheCountdown() throws Exception {
        StandInServer server = new StandInServer("simplecountdown.use");
        server.dispatch("/scount 5");
        tick(21);
        // Drops the start and count lines so only the abort line is checked.
        output();
        server.dispatch("/scount abort");
        assertFalse(tick(1));
        assertEquals(List.of("§cCountdown aborted!"), output());
    }

    @Test
    void wrongUseGetsItsReply() throws Exception {
        StandInServer server = new StandInServer("simplecountdown.use");
        server.dispatch("/scount");
        assertEquals(List.of("§cUse /scount <time in seconds>§7/§cabort"), output());
        server.dispatch("/scount abc");
        assertEquals(List.of("§cError: use INT value. (Time in seconds)"), output());
        // This server starts a new scheduler, which the first server's later ticks then use too.
        new StandInServer().dispatch("/scount 3");
        assertEquals(List.of("§cYou do not have permissions!"), output());
        // Without a slash the console sends it; the plug-in returns false, so the usage from
        // plugin.yml is printed.
        server.dispatch("scount 3");
        assertEquals(List.of("/scount <time in seconds>|abort"), output());
        assertFalse(tick(1));
    }
}
