/*
 * Runs the applet outside a browser. The frame becomes the applet's stub, so applet parameters are
 * looked up in the config table; then init and start run before the applet is added, packed and
 * shown. Closing the window ends the program.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

/** The standalone window: it hosts the applet as its stub, with the configuration for parameters,
    starts it and shows the menu bar. */
public class MainFrame extends JFrame implements AppletStub {
    private final Hashtable config;
    private final Applet applet;

    public MainFrame(Hashtable config, EquationSolver applet, JMenuBar menuBar) {
        super(applet.getClass().getName());
        this.config = config;
        this.applet = applet;
        // The stub must be set before init, since the applet's getParameter and getDocumentBase go
        // through it.
        applet.setStub(this);
        setJMenuBar(menuBar);
        applet.init();
        applet.start();
        add(applet);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
        setVisible(true);
    }

    public boolean isActive() {
        return true;
    }

    /** The folder the program was started in. */
    public URL getDocumentBase() {
        try {
            return new File("").getAbsoluteFile().toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the applet's classes come from. */
    public URL getCodeBase() {
        return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
    }

    public String getParameter(String name) {
        // A name not in the config gives null, as a browser does for a missing parameter.
        return (String) config.get(name);
    }

    public AppletContext getAppletContext() {
        // There is no browser context, so callers get null.
        return null;
    }

    public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
    }
}
