/*
 * Builds the score-table button and the keep-score checkbox, wiring each to the HistoryTable as
 * well as to the caller's listener.
 */
import java.awt.Component;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;

/** The two score controls of the command row: one shows the score table, the other turns keeping
    score on and off. The table is shown beside the anchor (null: in the middle of the screen). **/
public class EntryPair {
    public final JButton tableButton;
    public final JCheckBox keepScoreCheck;

    public EntryPair(HistoryTable table, Component anchor, ActionListener listener) {
        tableButton = new JButton("Score table");
        tableButton.addActionListener(e -> table.showTable(anchor));
        tableButton.addActionListener(listener);
        // The box starts in the table's current tracking state, so the two agree.
        keepScoreCheck = new JCheckBox("Keep score", table.isTracking());
        // The box is read after the click, so ticking it switches tracking on and unticking it
        // switches tracking off.
        keepScoreCheck.addActionListener(e -> table.setTracking(keepScoreCheck.isSelected()));
        keepScoreCheck.addActionListener(listener);
    }
}
