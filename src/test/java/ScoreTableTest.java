/*
 * Checks the score table two ways. Through the running tutor, solving, a refused step, turning
 * score keeping off and on, and leaving an equation by changing level each change particular
 * cells. Directly on a HistoryTable, row calls write to the column of the set level, counts stay
 * put while tracking is off, and the listener given to the constructor hears a set sequence of
 * event ids.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The score table as the program fills it, and its row and column rules. */
class ScoreTableTest {
    @AfterEach
    void close() {
        Pupil.closeAll();
    }

    @Test
    void theTableCountsWhatThePupilDoes() {
        Pupil pupil = Pupil.start();
        pupil.chooseLevel(0);
        // classify's value is what rows 2 and 7 are expected to hold after the solve.
        int minimum = pupil.equation().classify();
        int steps = pupil.solve();
        Pupil.onEdt(pupil.app.scoreControls.tableButton::doClick);
        assertTrue(pupil.app.entryHistory.isShowing());
        // Level index 0 writes column 1 and column 4 alike: one equation, the steps taken and
        // classify's value.
        for (int column : new int[] { 1, 4 }) {
            assertEquals(1, pupil.table(0, column));
            assertEquals(steps, pupil.table(1, column));
            assertEquals(minimum, pupil.table(2, column));
        }
        assertEquals(steps, pupil.table(6, 1));
        assertEquals(minimum, pupil.table(7, 1));

        Pupil.onEdt(pupil.app.newEquationButton::doClick);
        // Dividing by 0 is refused, and the refusal counts in row 4 of both columns.
        pupil.step(1, 3, "0");
        assertEquals(1, pupil.table(4, 1));
        assertEquals(1, pupil.table(4, 4));
        pupil.stepLeavingItUnsolved();
        // With score keeping off, changing level shows zeros in rows 3, 6 and 7 of column 1. A
        // solve at level index 1 then leaves row 0 at 0 in column 2 and at 1 in column 4.
        Pupil.onEdt(pupil.app.scoreControls.keepScoreCheck::doClick);
        assertFalse(pupil.app.entryHistory.isTracking());
        pupil.chooseLevel(1);
        assertEquals(0, pupil.table(3, 1));
        assertEquals(0, pupil.table(6, 1));
        assertEquals(0, pupil.table(7, 1));
        pupil.solve();
        assertEquals(0, pupil.table(0, 2));
        assertEquals(1, pupil.table(0, 4));
        Pupil.onEdt(pupil.app.scoreControls.keepScoreCheck::doClick);
        // Turning score keeping back on after the solve puts the equation's depth minus one, its
        // step count, into row 6 of column 2.
        assertEquals(pupil.equation().getDepth() - 1, pupil.table(6, 2));
        Pupil.onEdt(pupil.app.newEquationButton::doClick);
        pupil.stepLeavingItUnsolved();
        // Changing level with an unsolved equation asks a modal question, so the change is queued
        // and the second button answers it; the leaving then counts in row 3.
        javax.swing.SwingUtilities.invokeLater(() -> pupil.app.levelSelector.setSelectedIndex(0));
        javax.swing.JDialog question = Pupil.dialog();
        Pupil.onEdt(() -> Pupil.buttons(question.getContentPane()).get(1).doClick());
        Pupil.onEdt(() -> { });
        assertEquals(1, pupil.table(3, 2));
        assertEquals(1, pupil.table(3, 4));
    }

    @Test
    void rowCallsActOnTheLevelsColumnAndCountOnlyWhileScoreIsKept() {
        List<Integer> heard = new ArrayList<>();
        String[][] names = new String[2][8];
        // Built with no parent and a listener that keeps each event's id.
        HistoryTable table = new HistoryTable("", names, new String[5], null, (ActionEvent e) -> heard.add(e.getID()));
        // Level 2 makes the row calls act on column 2, while addToCell names its column directly.
        table.setLevel(2);
        table.incrementRow(1);
        table.addToRow(1, 3);
        table.addToRow(2, 2);
        table.addToCell(1, 4, 4);
        table.setCellText(6, 4, "");
        assertEquals(4, table.getRowValue(1));
        assertEquals("4", table.getCellText(1, 2));
        assertEquals("0", table.getCellText(1, 1));
        // Row 5 is derived from rows 1 and 2: 2 of 4 in column 2 shows 50%, and column 1, with 0
        // in row 1, shows an empty cell.
        assertEquals("50%", table.getCellText(5, 2));
        assertEquals("", table.getCellText(5, 1));
        assertEquals("", table.getCellText(6, 4));
        // While tracking is off, incrementRow, addToCell and clearRow leave counts alone, but
        // setRowValue still writes.
        table.setTracking(false);
        table.incrementRow(1);
        table.addToCell(1, 4, 1);
        table.clearRow(1);
        table.setRowValue(6, 3);
        assertEquals(4, table.getRowValue(1));
        assertEquals("4", table.getCellText(1, 4));
        assertEquals(3, table.getRowValue(6));
        table.setTracking(true);
        table.clearRow(1);
        assertEquals(0, table.getRowValue(1));
        table.showTable(null);
        // Over all the calls above, the listener hears exactly these ids in this order.
        assertEquals(List.of(-11, -3, -13), heard);
        table.dispose();
    }
}
