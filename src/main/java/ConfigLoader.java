/*
 * Loads EquationSolver.properties from the classpath root and returns it as a Hashtable; a missing
 * resource or a read error gives null.
 */
import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/** Reads the configuration shipped beside the applet's class; a Java system property of the same
    name as a setting takes its place. */
public class ConfigLoader {
    public static Hashtable load(Applet applet) {
        Properties config = new Properties();
        try (InputStream in = applet.getClass().getResourceAsStream("/EquationSolver.properties")) {
            if (in == null)
                return null;
            config.load(in);
        } catch (IOException e) {
            return null;
        }
        for (String name : config.stringPropertyNames())
            config.setProperty(name, System.getProperty(name, config.getProperty(name)));
        return config;
    }
}
