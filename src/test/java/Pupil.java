/*
 * Starts the tutor through main on the event thread, then acts as a pupil would: choosing a level,
 * entering steps through the selectors and entry field, answering dialogs, and reading the message
 * box and score table. It also solves equations itself, parsing their printed text into exact
 * fractions per side, so tests can check the program's steps against an independent plan. Every
 * action on Swing components goes through onEdt, which waits for the event thread, so a test's
 * next line sees the result. Reflection helpers reach private fields and methods of the tutor's
 * classes.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Test helper: starts the tutor as main does and uses it as a pupil would. */
class Pupil {
    final EquationSolver app;

    private Pupil(EquationSolver app) {
        this.app = app;
    }

    static Pupil start() {
        onEdt(() -> EquationSolver.main(new String[0]));
        // main leaves the running tutor in ioManager.applet, which is how the helper gets hold of
        // it.
        return new Pupil((EquationSolver) EquationSolver.ioManager.applet);
    }

    static void closeAll() {
        // Disposed windows stop showing, so later searches that look only at showing windows skip
        // them.
        onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    static void onEdt(Runnable action) {
        try {
            // invokeAndWait returns only after the action has run; its checked exceptions are
            // rethrown unchecked so tests need no throws clause.
            SwingUtilities.invokeAndWait(action);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void chooseLevel(int index) {
        onEdt(() -> app.levelSelector.setSelectedIndex(index));
    }

    /** action: 0 add or subtract, 1 multiply or divide, 2 remove zero terms, 3 write 1x as x;
        operator: 0 +, 1 -, 2 ×, 3 ÷. */
    void step(int action, int operator, String term) {
        onEdt(() -> {
            // Advanced mode puts two tidy-up actions at the front of the action list. The helper's
            // actions 0 and 1 then move to indexes 2 and 3, and actions 2 and 3 map to 0 and 1;
            // for example, action 1 in advanced mode selects index 3.
            int basic = app.advancedCheck.isSelected() ? 2 : 0;
            app.actionSelector.setSelectedIndex(action < 2 ? action + basic : action - 2);
            app.operatorSelector.setSelectedIndex(operator);
            app.entryField.setText(term);
            app.evaluateButton.doClick();
        });
    }

    /** A step that leaves a drawn equation of the first two levels unsolved: adding x to both
        sides, where every side holds a nonzero x term or number, leaves x on both sides. */
    void stepLeavingItUnsolved() {
        step(0, 0, "x");
    }

    /** Presses start over and answers its question: yes, and ask no more; or no. */
    void startOverAnswering(boolean yes) {
        // The start-over question is modal, so the click is queued and this thread waits for the
        // dialog to appear.
        SwingUtilities.invokeLater(app.startOverButton::doClick);
        List<AbstractButton> buttons = buttons(dialog().getContentPane());
        onEdt(() -> {
            // Indexes 0, 1 and 2 follow the order in which buttons collects the dialog's buttons:
            // for yes, index 0 is clicked and then 1; for no, only 2.
            if (yes)
                buttons.get(0).doClick();
            buttons.get(yes ? 1 : 2).doClick();
        });
        // An empty task returns only after the events queued by the clicks before it have run.
        onEdt(() -> { });
    }

    String message() {
        return app.messageBox.getText();
    }

    FractionExpression equation() {
        return app.getEquation();
    }

    int table(int row, int column) {
        // Cells hold text, so values are parsed; a blank or percent cell would throw
        // NumberFormatException.
        return Integer.parseInt(app.entryHistory.getCellText(row, column));
    }

    /** Solves the equation the plain way (see solveOneStep); returns the steps taken. */
    int solve() {
        int steps = 0;
        // The cap of 12 stops a loop whose steps never empty the equation.
        for (; !equation().isEmpty() && steps < 12; steps++)
            solveOneStep();
        return steps;
    }

    /** One step the plain way: in advanced mode the tidy-up first, then x terms to the left,
        then the number beside x, then the coefficient. */
    void solveOneStep() {
        // Works on the printed text: tokens split on runs of spaces, so signs and terms must be
        // printed apart.
        String text = equation().toString();
        long[][][] sides = sides(text);
        List<String> tokens = Arrays.asList(text.trim().split(" +"));
        if (app.advancedCheck.isSelected() && (tokens.contains("0x") || hasZeroBeside(text))) {
            step(2, 0, "");
        } else if (app.advancedCheck.isSelected() && (tokens.contains("1x") || tokens.contains("-1x"))) {
            step(3, 0, "");
        } else if (sides[0][0][0] != 0 && sides[1][0][0] != 0) {
            step(0, 1, fraction(sides[1][0]) + "x");
        } else {
            // x now stands on one side only, and index x picks that side: 0 for left, 1 for right.
            int x = sides[0][0][0] != 0 ? 0 : 1;
            // A side with more than one token still has a number beside x, which is subtracted; a
            // lone x term is divided by its coefficient. For 3x + 6 = 9 the step is − 6, and once
            // the side reads 3x alone, ÷ 3.
            if (text.split("=")[x].trim().split(" +").length > 1)
                step(0, 1, fraction(sides[x][1]));
            else
                step(1, 3, fraction(sides[x][0]));
        }
    }

    private static boolean hasZeroBeside(String text) {
        // True when a side of several tokens holds a lone 0 token, which advanced mode's
        // remove-zero step is chosen for.
        for (String side : text.split("="))
            if (side.trim().split(" +").length > 1 && Arrays.asList(side.trim().split(" +")).contains("0"))
                return true;
        return false;
    }

    /** The answer of an equation's text, as {numerator, denominator}. */
    static long[] solution(String text) {
        long[][][] s = sides(text);
        // Solves ax + b = cx + d as x = (d − b) / (a − c), cross-multiplying the four fractions
        // onto one base; 2x + 1 = x + 4 gives (4 − 1) / (2 − 1) = 3/1.
        return reduce((s[1][1][0] * s[0][1][1] - s[0][1][0] * s[1][1][1]) * s[0][0][1] * s[1][0][1],
            (s[0][0][0] * s[1][0][1] - s[1][0][0] * s[0][0][1]) * s[0][1][1] * s[1][1][1]);
    }

    /** For each side {x coefficient, constant}, each {numerator, denominator}. */
    static long[][][] sides(String text) {
        String[] parts = text.split("=");
        return new long[][][] { side(parts[0]), side(parts[1]) };
    }

    private static long[][] side(String text) {
        // Both sums start at 0/1, so the first term adds onto a valid fraction.
        long[][] sums = { { 0, 1 }, { 0, 1 } };
        int sign = 1;
        for (String token : text.trim().split(" +")) {
            if (token.equals("+") || token.equals("-")) {
                // A sign token applies only to the next term: sign resets to + after every term,
                // while a term's own minus, as in -5, stays in its number.
                sign = token.equals("+") ? 1 : -1;
                continue;
            }
            String number = token.replace("x", "");
            // A bare x means 1 and -x means −1; a term such as 3/4x loses its x first.
            number = number.isEmpty() ? "1" : number.equals("-") ? "-1" : number;
            // Appending /1 lets a whole number split like a fraction: 5 gives 5 over 1, and 3/4
            // gives 3 over 4, since the extra part is ignored.
            String[] p = (number + "/1").split("/");
            long[] sum = sums[token.contains("x") ? 0 : 1];
            // Adds sign · p0/p1 to s0/s1 as (s0 · p1 + sign · p0 · s1) / (s1 · p1), then reduces;
            // 1/2 + 1/3 gives 5/6.
            long[] r = reduce(sum[0] * Long.parseLong(p[1]) + sign * Long.parseLong(p[0]) * sum[1], sum[1] * Long.parseLong(p[1]));
            sum[0] = r[0];
            sum[1] = r[1];
            sign = 1;
        }
        return sums;
    }

    private static long[] reduce(long n, long d) {
        // Euclid's algorithm on the absolute values gives the common divisor; it is zero only for
        // 0/0, where 1 replaces it to avoid dividing by zero.
        long a = Math.abs(n), b = Math.abs(d);
        while (b != 0) {
            long t = a % b;
            a = b;
            b = t;
        }
        a = a == 0 ? 1 : a;
        // Dividing by the divisor and moving the denominator's sign to the numerator keeps the
        // denominator positive: 4/−6 becomes −2/3.
        return new long[] { Long.signum(d) * n / a, Math.abs(d) / a };
    }

    static String fraction(long[] f) {
        // Whole numbers print without a denominator, as the entry field is given them.
        return f[1] == 1 ? "" + f[0] : f[0] + "/" + f[1];
    }

    /** An equation from stored sides, such as "3x + -5" and "x": terms carry their sign. */
    static FractionExpression equation(String left, String right, boolean advanced) {
        // Writes the split sides straight into the private vectors, empties both snapshot lists,
        // then calls the private takeSnapshot so the equation holds its first recorded state.
        FractionExpression equation = new FractionExpression(advanced, 1);
        set(equation, "numerators", new Vector<>(Arrays.asList(left.split(" "))));
        set(equation, "denominators", new Vector<>(Arrays.asList(right.split(" "))));
        set(equation, "numeratorSnapshots", new Vector<>());
        set(equation, "denominatorSnapshots", new Vector<>());
        try {
            java.lang.reflect.Method snapshot = FractionExpression.class.getDeclaredMethod("takeSnapshot");
            snapshot.setAccessible(true);
            snapshot.invoke(equation);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return equation;
    }

    static Object get(Object owner, Class<?> type, String name) {
        try {
            // getDeclaredField searches only the named class, not its superclasses; failures
            // become unchecked.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            // Looks in owner's runtime class only, so a field declared in a superclass is not
            // found.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The text of an entry of FractionExpression's error messages. */
    static String error(int index) {
        return ((String[]) get(null, FractionExpression.class, "errorMessages"))[index];
    }

    /** Waits for a dialog to show, up to two seconds. */
    static JDialog dialog() {
        // Forty polls 50 ms apart make the two seconds; the first showing JDialog found is
        // returned, so callers expect only one open at a time.
        for (int i = 0; i < 40; i++) {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing())
                    return (JDialog) window;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("no dialog showed");
    }

    /** The buttons and check boxes of a container, in order. */
    static List<AbstractButton> buttons(Container container) {
        List<AbstractButton> found = new ArrayList<>();
        collect(container, c -> c instanceof AbstractButton, found);
        return found;
    }

    @SuppressWarnings("unchecked")
    static <T> void collect(Container container, Predicate<Component> wanted, List<T> found) {
        for (Component component : container.getComponents()) {
            if (wanted.test(component))
                found.add((T) component);
            if (component instanceof Container)
                collect((Container) component, wanted, found);
        }
    }
}
