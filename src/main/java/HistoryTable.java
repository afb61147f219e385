/*
 * Keeps a grid of int counts and optional text overrides for a score window shown in a JTable.
 * Column 0 is built from the two rowNames arrays. Any other cell shows its override text if one is
 * set; otherwise row 5 shows a percentage derived from rows 1 and 2, and every other row shows its
 * count. Row methods act on the column chosen by setLevel, and every change fires a full table
 * refresh. Additions and clears are skipped while tracking is off, but setCellValue and
 * setCellText always write.
 */
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/** The score table, in a window of its own: named rows, a column for each level (1 to 3) and a
    total column (4). A row call acts on the column of the current level. While score is not kept,
    nothing is counted. The listener hears -11 when the level changes, -13 when the table is shown
    and -3 when keeping score is switched on. Row 5 is the table's own: minimum steps as a share of
    the steps taken. **/
public class HistoryTable extends JFrame {
    private final String[][] rowNames;
    private final String[] columnTitles;
    private final int[][] values;
    private final String[][] texts;
    private final ActionListener listener;
    private final AbstractTableModel model;
    private int level = 0;
    private boolean tracking = true;

    public HistoryTable(String title, String[][] rowNames, String[] columnTitles, EquationSolver applet,
            ActionListener listener) {
        super(title);
        this.rowNames = rowNames;
        this.columnTitles = columnTitles;
        this.listener = listener;
        // Rows come from the first rowNames array and columns from the titles, so rowNames[1] must
        // be at least as long; the counts in column 0 are never displayed.
        values = new int[rowNames[0].length][columnTitles.length];
        texts = new String[rowNames[0].length][columnTitles.length];
        model = new AbstractTableModel() {
            public int getRowCount() {
                return values.length;
            }

            public int getColumnCount() {
                return values[0].length;
            }

            public String getColumnName(int column) {
                return HistoryTable.this.columnTitles[column];
            }

            public Object getValueAt(int row, int column) {
                return getCellText(row, column);
            }
        };
        JTable table = new JTable(model);
        // The first column, which holds the row names, is made wide, and the viewport then fits
        // the whole table without scrolling.
        table.getColumnModel().getColumn(0).setPreferredWidth(330);
        table.setPreferredScrollableViewportSize(table.getPreferredSize());
        add(new JScrollPane(table));
        pack();
    }

    public String getCellText(int row, int column) {
        if (column == 0)
            return rowNames[0][row] + " " + rowNames[1][row];
        if (texts[row][column] != null)
            return texts[row][column];
        if (row == 5)
            return (values[1][column] == 0) ? "" : (100 * values[2][column] / values[1][column]) + "%";
        return "" + values[row][column];
    }

    public void showTable(Component anchor) {
        setLocationRelativeTo(anchor);
        setVisible(true);
        toFront();
        listener.actionPerformed(new ActionEvent(this, -13, ""));
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
        // Only switching tracking on notifies the listener; switching it off is silent.
        if (tracking)
            listener.actionPerformed(new ActionEvent(this, -3, ""));
    }

    public void setLevel(int level) {
        this.level = level;
        listener.actionPerformed(new ActionEvent(this, -11, ""));
    }

    public int getSelectedLevel() {
        return level;
    }

    public int getRowValue(int row) {
        // The level indexes columns directly, so it should be 1 to 3 for a level or 4 for the
        // total; it starts at 0, the name column.
        return values[row][level];
    }

    public void setRowValue(int row, int value) {
        setCellValue(row, level, value);
    }

    public void setCellValue(int row, int column, int value) {
        values[row][column] = value;
        model.fireTableDataChanged();
    }

    public void setCellText(int row, int column, String text) {
        texts[row][column] = text;
        model.fireTableDataChanged();
    }

    public void incrementRow(int row) {
        addToCell(row, level, 1);
    }

    public void addToRow(int row, int amount) {
        addToCell(row, level, amount);
    }

    public void addToCell(int row, int column, int amount) {
        // While tracking is off the call does nothing, so a count missed then is never made up
        // later.
        if (tracking)
            setCellValue(row, column, values[row][column] + amount);
    }

    public void clearRow(int row) {
        clearCell(row, level);
    }

    public void clearCell(int row, int column) {
        if (tracking)
            setCellValue(row, column, 0);
    }
}
