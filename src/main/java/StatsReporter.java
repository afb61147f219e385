/*
 * Builds form-encoded bodies carrying the app name, page, pupil, group and session number plus the
 * fields of each event. It sends them as HTTPS POSTs on one daemon thread, in the order they were
 * queued. Each body is built on the caller's thread, so a post records the name, page and session
 * current at that moment even though it is sent later. attach must run before the first result, or
 * posts carry an empty name and page.
 */
import java.applet.Applet;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Posts the pupil's results to the statistics server over HTTPS, as form fields, one post after
    the other on a thread of its own; a post that fails is reported on the console and dropped. */
public class StatsReporter {
    private final String host;
    private final int port;
    private final String path;
    private final int group;
    private final int pupil;
    private String name = "";
    private String page = "";
    private int session = 1;
    /**
     * A single daemon thread runs the posts one at a time in order, and a pending post does not
     * keep the JVM alive at exit.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "StatsReporter");
        thread.setDaemon(true);
        return thread;
    });

    public StatsReporter(String host, int port, String path, int group, int pupil) {
        this.host = host;
        this.port = port;
        this.path = path;
        this.group = group;
        this.pupil = pupil;
    }

    /** Reports from now on for this applet, under the given name. */
    public void attach(Applet applet, String name) {
        this.name = name;
        this.page = String.valueOf(applet.getDocumentBase());
    }

    public void recordResult(String activity, boolean solved, int level) {
        post("activity=" + encode(activity) + "&solved=" + solved + "&level=" + level);
    }

    /** Ends the session: the results after this belong to the next one. */
    public void finishSession() {
        post("event=finish");
        // The session number is incremented after the finish post is built, so the finish event
        // itself carries the ending session number.
        session++;
    }

    private void post(String fields) {
        String body = "app=" + encode(name) + "&page=" + encode(page) + "&pupil=" + pupil
            + "&group=" + group + "&session=" + session + "&" + fields;
        sender.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("https", host, port, path).openConnection();
                // Five-second connect and read timeouts keep a dead server from stalling the queue
                // indefinitely.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // Reading the response code waits for the reply; any answer other than 200 is
                // logged and dropped.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    System.err.println("The statistics server refused a result: " + connection.getResponseCode());
                connection.disconnect();
            } catch (IOException e) {
                System.err.println("Could not report a result: " + e);
            }
        });
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
