/*
 * Compares the protocol and host of the page with those of the code; on a mismatch it either exits
 * the program with status 1 or throws SecurityException.
 */
import java.applet.Applet;
import java.net.URL;

/** Refuses to run the applet on a page from another site than the one that serves its code. */
public class SecurityCheck {
    public static void check(Applet applet, boolean exitOnFailure) {
        URL page = applet.getDocumentBase();
        URL code = applet.getCodeBase();
        // Ports are not compared, so two ports on the same host pass.
        if (page.getProtocol().equals(code.getProtocol()) && page.getHost().equals(code.getHost()))
            return;
        String message = "This page may not run the tutor: " + page;
        if (exitOnFailure) {
            System.err.println(message);
            System.exit(1);
        }
        throw new SecurityException(message);
    }
}
