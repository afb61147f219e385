/*
 * Builds the standalone File menu with Open and Save as items whose events go to the applet, and
 * maps those events back to DocumentIO calls. create keeps the items in static fields, so handle
 * recognises them only after create has run, and only for the latest menu bar.
 */
import java.awt.event.ActionEvent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/** The File menu of the standalone window, and the carrying out of its commands. */
public class EventFilter {
    private static JMenuItem openItem;
    private static JMenuItem saveItem;

    /** The menu bar; its commands go to the applet, which hands them to handle. formats: the
        formats offered beside the object format, 0 for none (the only value the program uses). */
    public static JMenuBar create(int formats, EquationSolver applet) {
        openItem = new JMenuItem("Open...");
        saveItem = new JMenuItem("Save as...");
        openItem.addActionListener(applet);
        saveItem.addActionListener(applet);
        JMenu file = new JMenu("File");
        file.add(openItem);
        file.add(saveItem);
        JMenuBar bar = new JMenuBar();
        bar.add(file);
        return bar;
    }

    /** Carries out a menu command; false when the event is not one. */
    public static boolean handle(ActionEvent event, DocumentIO io) {
        // Sources are matched by identity with the stored items; any other source returns false
        // and leaves the event to the caller.
        if (event.getSource() == openItem) {
            io.openObject();
            return true;
        }
        if (event.getSource() == saveItem) {
            io.saveObjectAs();
            return true;
        }
        return false;
    }
}
