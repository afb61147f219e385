/*
 * Starts the tutor as main does and checks it as a whole. Every label and button carries text, and
 * a page from a foreign site is refused. A chosen level is solved by Pupil's plain steps, with the
 * message counting them, and errors leave the equation unchanged. Undo, start over, new equation
 * and level change must replace or rewind the equation as expected. Advanced mode must add its
 * actions, disable the term and operator for tidy-up steps, and stay on once a step is taken.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The program as main joins it: the window, solving, the step controls and advanced mode. */
class TutorTest {
    @AfterEach
    void close() {
        Pupil.closeAll();
    }

    @Test
    void mainOpensTheWindowWithEveryControlNamed() {
        Pupil pupil = Pupil.start();
        MainFrame frame = null;
        for (Window window : Window.getWindows())
            if (window instanceof MainFrame && window.isShowing())
                frame = (MainFrame) window;
        assertNotNull(frame);
        assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
        EquationSolver app = pupil.app;
        assertFalse(pupil.message().isEmpty());
        for (TextLabel label : new TextLabel[] { app.titleLabel, app.stepHeader, app.termLabel, app.operatorLabel, app.equationHeader,
                app.numberHeader, app.actionLabel })
            assertFalse(label.getText().isEmpty());
        List<JLabel> labels = new ArrayList<>();
        Pupil.collect(app.getContentPane(), c -> c instanceof JLabel, labels);
        labels.forEach(label -> assertFalse(label.getText().isEmpty()));
        // Only buttons of exactly JButton class and check boxes need text; the advanced check box
        // is left out, and JButton subclasses such as combo box arrows are skipped by the exact
        // class test.
        Pupil.buttons(app.getContentPane()).stream()
            .filter(b -> b != app.advancedCheck && (b.getClass() == javax.swing.JButton.class || b instanceof javax.swing.JCheckBox))
            .forEach(button -> assertFalse(button.getText().isEmpty()));
        // Four levels at start, and two actions before advanced mode adds its two.
        assertEquals(4, app.levelSelector.getItemCount());
        assertEquals(2, app.actionSelector.getItemCount());
        for (int i = 0; i < 4; i++)
            assertFalse(((String) app.levelSelector.getItemAt(i)).isEmpty());
    }

    @Test
    void aPageFromAnotherSiteMayNotRunTheTutor() throws Exception {
        // The document base is on another host while the code base is the local classes directory,
        // so the check must throw SecurityException.
        java.net.URL page = new java.net.URL("http://another.site/page/");
        java.net.URL code = new java.io.File("target/classes").toURI().toURL();
        EquationSolver app = new EquationSolver();
        // A stub with no context and no parameters is all the check is given.
        app.setStub(new java.applet.AppletStub() {
            public boolean isActive() { return true; }
            public java.net.URL getDocumentBase() { return page; }
            public java.net.URL getCodeBase() { return code; }
            public String getParameter(String name) { return null; }
            public java.applet.AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        assertThrows(SecurityException.class, () -> SecurityCheck.check(app, false));
    }

    @Test
    void aChosenLevelIsSolvedStepByStep() {
        Pupil pupil = Pupil.start();
        pupil.chooseLevel(2);
        // Once a level is chosen the list holds three entries, one fewer than the four at start.
        assertEquals(3, pupil.app.levelSelector.getItemCount());
        assertEquals(1, pupil.equation().getDepth());
        int minimum = pupil.equation().classify();
        // The message holds classify's minimum as a separate word, hence the spaces around it.
        assertTrue(pupil.message().contains(" " + minimum + " "));
        int steps = pupil.solve();
        assertTrue(pupil.equation().isEmpty());
        // Depth counts the starting equation too, so n steps give depth n + 1 and n recorded
        // expressions.
        assertEquals(steps + 1, pupil.equation().getDepth());
        assertEquals(steps, pupil.equation().getExpressions().size());
        assertFalse(pupil.app.evaluateButton.isEnabled());
        assertFalse(pupil.app.undoButton.isEnabled());
        assertTrue(pupil.message().contains(" " + steps + " ") && pupil.message().endsWith(" " + minimum + "."));
    }

    @Test
    void errorsAreShownAndLeaveTheEquationAlone() {
        Pupil pupil = Pupil.start();
        pupil.app.entryField.setText("3");
        // Enter with 3 in the field before any level is chosen takes no step: depth stays 1.
        Pupil.onEdt(() -> pupil.app.keyPressed(new java.awt.event.KeyEvent(pupil.app.entryField, java.awt.event.KeyEvent.KEY_PRESSED,
            0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n')));
        assertEquals(1, pupil.equation().getDepth());
        pupil.chooseLevel(0);
        String before = pupil.equation().toString();
        // A number too long to read gives a message with a line break; dividing by 0 then shows
        // entry 17 and replaces that message.
        pupil.step(0, 0, "99999999999");
        assertTrue(pupil.message().contains("\n"));
        String unreadable = pupil.message();
        pupil.step(1, 3, "0");
        assertTrue(pupil.message().endsWith(Pupil.error(17)));
        assertNotEquals(unreadable, pupil.message());
        assertEquals(before, pupil.equation().toString());
        // A wide equation built by reflection is set and drawn; adding 5 must show neither entry
        // 17 nor the unreadable-number message, and the object keeps depth 1.
        FractionExpression wide = Pupil.equation("99999x + 99999 + 99999 + 99999 + 99999 + 99999", "99999 + 99999", false);
        Pupil.onEdt(() -> {
            pupil.app.setEquation(wide);
            pupil.app.refreshCanvas();
        });
        pupil.step(0, 0, "5");
        assertNotEquals(unreadable, pupil.message());
        assertFalse(pupil.message().contains(Pupil.error(17)));
        assertEquals(1, wide.getDepth());
    }

    @Test
    void undoStartOverNewEquationAndLevelChange() {
        Pupil pupil = Pupil.start();
        FractionExpression waiting = pupil.equation();
        String welcome = pupil.message();
        Pupil.onEdt(pupil.app.newEquationButton::doClick);
        assertNotEquals(welcome, pupil.message());
        // Before a level is chosen, new equation changes the message but keeps the same waiting
        // equation.
        assertSame(waiting, pupil.equation());
        pupil.chooseLevel(2);
        assertEquals(3, pupil.app.levelSelector.getItemCount());
        String first = pupil.equation().toString();
        Pupil.onEdt(pupil.app.undoButton::doClick);
        // Undo with no step taken ends the message with entry 15.
        assertTrue(pupil.message().endsWith(Pupil.error(15)));
        pupil.solveOneStep();
        Pupil.onEdt(pupil.app.undoButton::doClick);
        assertEquals(1, pupil.equation().getDepth());
        assertEquals(first, pupil.equation().toString());
        // Once undo has returned to the first state, start over is disabled.
        assertFalse(pupil.app.startOverButton.isEnabled());

        pupil.solveOneStep();
        FractionExpression same = pupil.equation();
        pupil.startOverAnswering(false);
        // Answering no keeps the step; yes rewinds the same object to its first state rather than
        // making a new equation.
        assertEquals(2, same.getDepth());
        pupil.startOverAnswering(true);
        assertSame(same, pupil.equation());
        assertEquals(1, same.getDepth());
        assertEquals(first, same.toString());

        pupil.solveOneStep();
        Pupil.onEdt(pupil.app.newEquationButton::doClick);
        assertNotSame(same, pupil.equation());
        // getMode follows the level index here: 2 after the new equation at index 2, and 0 after
        // changing to index 0, where classify gives 1.
        assertEquals(2, pupil.equation().getMode());
        pupil.solveOneStep();
        pupil.chooseLevel(0);
        assertEquals(0, pupil.equation().getMode());
        assertEquals(1, pupil.equation().classify());
    }

    @Test
    void advancedModeTakesTheTidyUpStepsAndIsFixedAfterTheFirstStep() {
        Pupil pupil = Pupil.start();
        pupil.chooseLevel(0);
        Pupil.onEdt(pupil.app.advancedCheck::doClick);
        assertTrue(pupil.app.isAdvancedEnabled());
        assertEquals(4, pupil.app.actionSelector.getItemCount());
        Pupil.onEdt(() -> pupil.app.actionSelector.setSelectedIndex(0));
        // Selecting a tidy-up action disables the term field and operator list; Pupil enters those
        // actions with no term.
        assertFalse(pupil.app.entryField.isEnabled());
        assertFalse(pupil.app.operatorSelector.isEnabled());
        assertEquals(2, pupil.equation().classify());
        // Row 7 of the score table shows classify's value, 2 for this equation in advanced mode.
        assertEquals(2, pupil.app.entryHistory.getRowValue(7));
        int steps = pupil.solve();
        assertTrue(pupil.equation().isEmpty());
        assertEquals(2, steps);
        // The recorded operators hold the text of entry 3 or 4 of errorMessages, the tidy-up steps
        // just taken.
        assertTrue(pupil.equation().getOperators().contains(Pupil.error(3))
            || pupil.equation().getOperators().contains(Pupil.error(4)));

        Pupil.onEdt(pupil.app.newEquationButton::doClick);
        pupil.solveOneStep();
        // After a step, clicking advanced leaves it selected and the four actions remain.
        Pupil.onEdt(pupil.app.advancedCheck::doClick);
        assertTrue(pupil.app.advancedCheck.isSelected());
        assertEquals(4, pupil.app.actionSelector.getItemCount());
    }
}
