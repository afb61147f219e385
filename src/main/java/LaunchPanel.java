/*
 * A panel with one button that opens a read-only, word-wrapped help window showing the HELP text.
 * The window is made on the first click and then kept, so later clicks only show it again and
 * bring it to the front.
 */
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A panel whose button opens a window of its own that tells the pupil how to use the tutor. */
public class LaunchPanel extends JPanel {
    private static final String HELP =
        "Choose a level to get an equation.\n\n"
        + "Solve it one step at a time by doing the same thing to both sides: choose an action "
        + "and an operator, type a term such as 5, -3, x, -2x, 1/2 or 3/4x, and press Apply or Enter. "
        + "Each step adds a row to the table of steps.\n\n"
        + "The equation is solved when one side is just x. Try to use as few steps as the tutor says.\n\n"
        + "Undo takes back the last step, Start over goes back to the first row, and New equation "
        + "gives another equation of the same level. In advanced mode you also tidy up the equation "
        + "yourself: remove zero terms, and write 1x as x.\n\n"
        + "Score table shows what you have done at each level; untick Keep score to practise without counting.";
    private final JButton launchButton = new JButton("How to solve");
    private JFrame window;

    public LaunchPanel(EquationSolver applet) {
        add(launchButton);
        launchButton.addActionListener(e -> {
            // The window is built once; a JFrame hides on close by default, so the same window can
            // reappear with its state kept.
            if (window == null) {
                JTextArea text = new JTextArea(HELP, 18, 40);
                text.setLineWrap(true);
                text.setWrapStyleWord(true);
                text.setEditable(false);
                // The window title repeats the button's label.
                window = new JFrame(launchButton.getText());
                window.add(new JScrollPane(text));
                window.pack();
                // The window is centred on the applet only when it is first made; later openings
                // keep it wherever the user left it.
                window.setLocationRelativeTo(applet);
            }
            window.setVisible(true);
            window.toFront();
        });
    }

    public JButton getLaunchButton() {
        return launchButton;
    }
}
