import java.awt.Component;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;

/** The two score controls of the command row: one shows the score table, the other turns keeping
    score on and off. The table is shown beside the anchor (null: in the middle of the screen). **/
public class EntryPair {
    public final JButton primaryControl;
    public final JCheckBox secondaryControl;

    public EntryPair(HistoryTable table, Component anchor, ActionListener listener) {
        primaryControl = new JButton("Score table");
        primaryControl.addActionListener(e -> table.showTable(anchor));
        primaryControl.addActionListener(listener);
        secondaryControl = new JCheckBox("Keep score", table.isTracking());
        secondaryControl.addActionListener(e -> table.setTracking(secondaryControl.isSelected()));
        secondaryControl.addActionListener(listener);
    }
}
