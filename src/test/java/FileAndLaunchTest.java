/*
 * Drives the tutor through Pupil to check two round trips. An equation is saved at level index 2
 * in advanced mode, and loading it after the level, advanced flag and score setting were changed
 * must restore all of them. A file that does not parse must leave the equation untouched. The
 * launch button must show its plain JFrame again after that frame was closed. Each test starts the
 * program on the event thread, and the AfterEach hook disposes every window so the next test
 * begins with none.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Saving and opening an equation through DocumentIO and AppContext; the launch button's window. */
class FileAndLaunchTest {
    @AfterEach
    void close() {
        Pupil.closeAll();
    }

    @Test
    void aSavedEquationComesBackWithItsStepsLevelAndAdvancedFlag(@TempDir Path dir) throws Exception {
        Pupil pupil = Pupil.start();
        DocumentIO io = EquationSolver.ioManager;
        pupil.chooseLevel(2);
        Pupil.onEdt(pupil.app.advancedCheck::doClick);
        pupil.solveOneStep();
        pupil.solveOneStep();
        String saved = pupil.equation().toString();
        // withExtension adds the filter's extension to a bare name, so "work" becomes work.eqn;
        // the filter accepts that name and refuses work.txt.
        File file = io.withExtension(dir.resolve("work").toFile(), io.objectFilter);
        assertEquals("work.eqn", file.getName());
        assertTrue(io.objectFilter.accept(file));
        assertFalse(io.objectFilter.accept(dir.resolve("work.txt").toFile()));
        // saveObject and loadObject take their path from objectFile, so it is set before each
        // call.
        io.objectFile = file;
        Pupil.onEdt(io::saveObject);

        // Changing score keeping, level and advanced mode after saving gives the load something to
        // restore; isAdvancedEnabled being false shows the change took.
        Pupil.onEdt(pupil.app.scoreControls.keepScoreCheck::doClick);
        pupil.chooseLevel(0);
        Pupil.onEdt(pupil.app.advancedCheck::doClick);
        assertFalse(pupil.app.isAdvancedEnabled());
        io.objectFile = file;
        Pupil.onEdt(io::loadObject);
        assertEquals(saved, pupil.equation().toString());
        // Depth 3 is the starting equation plus the two steps taken before saving, and four
        // actions is the advanced list.
        assertEquals(3, pupil.equation().getDepth());
        assertEquals(2, pupil.app.levelSelector.getSelectedIndex());
        assertTrue(pupil.app.advancedCheck.isSelected());
        assertEquals(4, pupil.app.actionSelector.getItemCount());
        assertEquals(!pupil.equation().isEmpty(), pupil.app.evaluateButton.isEnabled());

        Path other = Files.writeString(dir.resolve("other.eqn"), "not an equation");
        FractionExpression before = pupil.equation();
        io.objectFile = other.toFile();
        // invokeLater rather than invokeAndWait, because the error dialog holds the event thread
        // until it is dismissed; dialog() polls for it from the test thread.
        javax.swing.SwingUtilities.invokeLater(io::loadObject);
        javax.swing.JDialog error = Pupil.dialog();
        Pupil.onEdt(() -> Pupil.buttons(error.getContentPane()).get(0).doClick());
        // assertSame: a failed load keeps the very same equation object.
        assertSame(before, pupil.equation());
    }

    @Test
    void theLaunchButtonOpensItsWindowAgainAfterItIsClosed() {
        Pupil pupil = Pupil.start();
        Pupil.onEdt(pupil.app.launchPanel.getLaunchButton()::doClick);
        JFrame window = null;
        // The launched window is the showing window whose class is exactly JFrame, so any subclass
        // of JFrame is passed over.
        for (Window w : Window.getWindows())
            if (w.isShowing() && w.getClass() == JFrame.class)
                window = (JFrame) w;
        assertNotNull(window);
        List<JTextArea> texts = new ArrayList<>();
        Pupil.collect(window.getContentPane(), c -> c instanceof JTextArea, texts);
        assertFalse(texts.get(0).getText().isEmpty());
        JFrame opened = window;
        // WINDOW_CLOSING goes through the frame's own close handling; the second click must show
        // the same frame object again rather than a new one.
        Pupil.onEdt(() -> opened.dispatchEvent(new WindowEvent(opened, WindowEvent.WINDOW_CLOSING)));
        assertFalse(opened.isShowing());
        Pupil.onEdt(pupil.app.launchPanel.getLaunchButton()::doClick);
        assertTrue(opened.isShowing());
    }
}
