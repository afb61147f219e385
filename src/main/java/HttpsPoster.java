/*
 * Lists the reporting parameter names and tells whether a name is one of them, by exact,
 * case-sensitive match.
 */
import java.util.Arrays;

/** The names of the applet's own parameters for posting results over HTTPS: these are read from
    the applet's stub, never from the configuration. By index: 0 pupil and 1 group numbers, 2 host,
    3 port, 4 path, 5 reporting on or off. */
public class HttpsPoster {
    public static final String[] reportParameterNames = {
        "reportPupil", "reportGroup", "reportHost", "reportPort", "reportPath", "report"
    };

    public static boolean contains(String name) {
        // A null name gives false.
        return Arrays.asList(reportParameterNames).contains(name);
    }
}
