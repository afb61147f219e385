/*
 * Runs a statistics server as a separate java process on a free port, makes its key store the
 * trust store through system properties, and checks the lines it prints when the tutor reports.
 * Three reports are checked: a solved equation, one abandoned by start over, and one left by
 * changing level. A daemon reader thread copies the server's output into a queue that the test
 * polls with time limits. The last steps check that solving still works once the server is gone.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Results posted to the statistics server: the stand-in in stubs/ receives them. */
class ReportingTest {
    private Process server;

    @AfterEach
    void close() {
        Pupil.closeAll();
        server.destroy();
        // System properties are global to the JVM, so they are cleared for the tests that follow.
        for (String name : new String[] { "report", "reportPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword" })
            System.clearProperty(name);
    }

    @Test
    void solvedAndAbandonedEquationsArePosted(@TempDir Path dir) throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed again so the server can
        // bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String keys = dir.resolve("keys.p12").toString();
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "stubs/StatsServer.java", "" + port, keys).redirectErrorStream(true).start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                // The stream ends when the process dies; an UncheckedIOException from lines() then
                // is ignored, and the thread is a daemon so it cannot keep the JVM alive.
                new BufferedReader(new InputStreamReader(server.getInputStream())).lines().forEach(lines::add);
            } catch (java.io.UncheckedIOException stopped) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        String line;
        do {
            // Waits up to 60 seconds per line for the server's Listening line; null means it never
            // came.
            line = lines.poll(60, TimeUnit.SECONDS);
        } while (line != null && !line.startsWith("Listening"));
        assertNotNull(line);
        System.setProperty("javax.net.ssl.trustStore", keys);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("report", "true");
        System.setProperty("reportPort", "" + port);

        Pupil pupil = Pupil.start();
        pupil.chooseLevel(0);
        pupil.solve();
        String solved = lines.poll(20, TimeUnit.SECONDS);
        assertTrue(solved.contains("solved=true") && solved.contains("level=1"), solved);
        Pupil.onEdt(pupil.app.newEquationButton::doClick);
        pupil.stepLeavingItUnsolved();
        pupil.startOverAnswering(true);
        String abandoned = lines.poll(20, TimeUnit.SECONDS);
        assertTrue(abandoned.contains("solved=false") && abandoned.contains("level=1"), abandoned);
        // After the abandoned result, the server also receives a line with the finish event.
        assertTrue(lines.poll(20, TimeUnit.SECONDS).contains("event=finish"));
        pupil.stepLeavingItUnsolved();
        pupil.chooseLevel(2);
        String left = lines.poll(20, TimeUnit.SECONDS);
        assertTrue(left.contains("solved=false") && left.contains("level=1"), left);

        // With the server stopped, the solve must still finish, so a report that cannot be sent
        // does not stop the tutor.
        server.destroy();
        server.waitFor();
        pupil.solve();
        assertTrue(pupil.equation().isEmpty());
    }
}
