/*
 * Carries the solver's equation and advanced flag between a save and a restore. saveState copies
 * both out of the EquationSolver applet, and restoreState first switches the applet's level to the
 * equation's mode and only then puts them back and resets the buttons and messages. restoreState
 * needs an equation that was saved beforehand. The text-stream methods all throw
 * UnsupportedOperationException, so only object saving works.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.PrintWriter;

/** The document that the File menu saves and opens: the equation with its steps (its level is the
    equation's mode) and the advanced flag. Only the object format is offered. **/
public class AppContext implements AppletStatePersistence {
    private static final long serialVersionUID = 1L;
    private FractionExpression equation;
    private boolean advanced;

    public void saveState(Applet applet) {
        EquationSolver solver = (EquationSolver) applet;
        equation = solver.getEquation();
        advanced = solver.isAdvancedEnabled();
    }

    public void restoreState(Applet applet) {
        EquationSolver solver = (EquationSolver) applet;
        // The level handler runs here: it may ask first, and it makes an equation of its own.
        solver.setLevel(equation.getMode());
        // A level other than the saved mode means the switch did not happen, so the restore stops
        // and leaves the solver as the level handler left it.
        if (solver.getLevel() != equation.getMode())
            return;
        solver.setEquation(equation);
        solver.setAdvanced(advanced);
        // Evaluate and Undo stay on while the equation is not yet solved; Start over also needs at
        // least one step taken, that is, more than one row.
        boolean open = !equation.isEmpty();
        solver.evaluateButton.setEnabled(open);
        solver.undoButton.setEnabled(open);
        solver.startOverButton.setEnabled(open && equation.getDepth() > 1);
        solver.clearMessage();
        solver.appendMessage();
        solver.updateView();
    }

    public void writeState(PrintWriter writer, Applet applet) {
        throw new UnsupportedOperationException();
    }

    public void readState(BufferedReader reader, Applet applet) {
        throw new UnsupportedOperationException();
    }

    public void readStateFrom(BufferedReader reader, Applet applet) {
        throw new UnsupportedOperationException();
    }

    public void writeStateTo(PrintWriter writer, Applet applet) {
        throw new UnsupportedOperationException();
    }
}
