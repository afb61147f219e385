/*
 * A plain JTextField whose width is given in columns.
 */
import javax.swing.JTextField;

/** The field the pupil types a term into. */
public class EntryField extends JTextField {
    public EntryField(int columns) {
        super(columns);
    }
}
