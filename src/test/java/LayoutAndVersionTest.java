/*
 * Checks Version's parsing and value equality, and places fixed-size panels with AlignedGridLayout
 * and VerticalStackLayout. Each layout's constraint names are read from its private static string
 * table by reflection, so the tests index names rather than spelling them. Each table row pairs a
 * name index with the bounds expected in a 200 by 100 panel. The last test starts the whole tutor
 * and checks where its title, canvas, scroll bar and buttons end up.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import javax.swing.JPanel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The classes the tutor does not use itself: Version and AlignedGridLayout; and the names of
    VerticalStackLayout as the tutor passes them. */
class LayoutAndVersionTest {
    @AfterEach
    void close() {
        Pupil.closeAll();
    }

    /**
     * Reads a static String[] field by reflection; the null owner works only because the field is
     * static.
     */
    private static String[] names(Class<?> layout, String table) {
        return (String[]) Pupil.get(null, layout, table);
    }

    /**
     * The expected bounds in the tests below are built from the preferred size given here.
     */
    private static Component box(JPanel panel, String constraint, int width, int height) {
        JPanel box = new JPanel();
        box.setPreferredSize(new Dimension(width, height));
        panel.add(box, constraint);
        return box;
    }

    @Test
    void versionsAreCheckedAndEqualByValue() {
        for (String good : new String[] { "0.1", "1.2.3", "2.10" })
            assertEquals(good, new Version(good).toString());
        // Each rejected string must appear in the exception's message.
        for (String bad : new String[] { "3.1", "1.", "1..2", "a.b" })
            assertTrue(assertThrows(IllegalArgumentException.class, () -> new Version(bad)).getMessage().contains(bad));
        assertEquals(new Version("1.2"), new Version("1.2"));
        assertEquals(new Version("1.2").hashCode(), new Version("1.2").hashCode());
        // 1.2 and 1.2.3 differ, so a missing trailing part is not treated as zero.
        assertNotEquals(new Version("1.2"), new Version("1.2.3"));
    }

    @Test
    void aGridPlacesItselfAndEachCellByName() {
        String[] name = names(AlignedGridLayout.class, "lookupStrings");
        // Each row is {name index, x, y, width, height} for a 40 by 20 box in a 200 by 100 panel.
        // An x of 80 is centred, (200 − 40) / 2, and a y of 80 is at the bottom, 100 − 20. A width
        // of 200 or a height of 100 shows a name that stretches the box.
        int[][] cells = { { 6, 0, 0, 200, 100 }, { 13, 80, 40, 40, 20 }, { 0, 80, 0, 40, 20 }, { 1, 80, 80, 40, 20 },
            { 7, 160, 40, 40, 20 }, { 3, 0, 40, 40, 20 }, { 11, 160, 0, 40, 20 }, { 8, 0, 0, 40, 20 },
            { 5, 160, 80, 40, 20 }, { 9, 0, 80, 40, 20 }, { 14, 0, 0, 200, 20 }, { 4, 0, 80, 200, 20 },
            { 10, 0, 40, 200, 20 }, { 2, 160, 0, 40, 100 }, { 12, 0, 0, 40, 100 } };
        for (int[] cell : cells) {
            // Each row gets a fresh panel and layout, so nothing set by one constraint carries
            // into the next.
            JPanel panel = new JPanel(new AlignedGridLayout(1, 1, 0, 0, true, name[13]));
            Component box = box(panel, name[cell[0]], 40, 20);
            panel.setSize(200, 100);
            panel.doLayout();
            assertEquals(new Rectangle(cell[1], cell[2], cell[3], cell[4]), box.getBounds(), name[cell[0]]);
        }
        // Here the name goes to the grid instead. Two 40-wide boxes make an 80-wide block, so
        // centring gives x 60, (200 − 80) / 2, and the right edge gives 120. The second box is
        // always 40 further on.
        int[][] grids = { { 7, 120, 40 }, { 3, 0, 40 }, { 13, 60, 40 }, { 0, 60, 0 }, { 5, 120, 80 } };
        for (int[] grid : grids) {
            JPanel panel = new JPanel(new AlignedGridLayout(1, 2, 0, 0, false, name[grid[0]]));
            Component first = box(panel, name[6], 40, 20);
            Component second = box(panel, name[6], 40, 20);
            panel.setSize(200, 100);
            panel.doLayout();
            assertEquals(new Rectangle(grid[1], grid[2], 40, 20), first.getBounds(), name[grid[0]]);
            assertEquals(grid[1] + 40, second.getX());
        }
        // The 10-pixel empty border is taken off first: a 220 by 120 panel has its inner area end
        // at 210, 110, so the corner box lands at 170 = 210 − 40 and 90 = 110 − 20.
        JPanel framed = new JPanel(new AlignedGridLayout(1, 1, 0, 0, false, name[5]));
        framed.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        Component corner = box(framed, name[6], 40, 20);
        framed.setSize(220, 120);
        framed.doLayout();
        assertEquals(new Rectangle(170, 90, 40, 20), corner.getBounds());
    }

    @Test
    void theStackHonoursItsNamesAndTheTutorsWords() {
        String[] name = names(VerticalStackLayout.class, "strings");
        // Each row is {name index, x, y} of the stack's top left. The stack is 60 wide, its widest
        // box, and 20 + 2 + 20 + 2 + 20 + 2 + 20 = 86 tall. So centring gives x 70, (200 − 60) /
        // 2, and y 7, (100 − 86) / 2; the far edges give 140 and 14.
        int[][] origins = { { 9, 70, 0 }, { 5, 70, 14 }, { 7, 140, 7 }, { 8, 0, 7 }, { 4, 140, 0 }, { 11, 0, 0 },
            { 10, 140, 14 }, { 6, 0, 14 }, { 0, 70, 7 } };
        for (int[] origin : origins) {
            JPanel panel = new JPanel(new VerticalStackLayout(name[origin[0]]));
            Component left = box(panel, name[3], 60, 20);
            Component right = box(panel, name[2], 40, 20);
            Component fill = box(panel, name[1], 40, 20);
            Component centre = box(panel, name[0], 40, 20);
            panel.setSize(200, 100);
            panel.doLayout();
            int x = origin[1], y = origin[2];
            // Within the stack, name[3] keeps a box at the left edge and name[2] puts it at the
            // right, x + 20 = 60 − 40. name[1] stretches it to 60 and name[0] centres it at x +
            // 10. Each box sits 22 below the last, its height plus a 2-pixel gap.
            assertEquals(new Rectangle(x, y, 60, 20), left.getBounds(), name[origin[0]]);
            assertEquals(new Rectangle(x + 20, y + 22, 40, 20), right.getBounds());
            assertEquals(new Rectangle(x, y + 44, 60, 20), fill.getBounds());
            assertEquals(new Rectangle(x + 10, y + 66, 40, 20), centre.getBounds());
        }
        // The same kinds of checks on the tutor's window: first component at the top, canvas at
        // the left, scroll bar flush to the canvas panel's right edge, three buttons left to
        // right, and the title centred within one pixel.
        EquationSolver app = Pupil.start().app;
        assertEquals(0, app.getContentPane().getComponent(0).getY());
        assertEquals(0, app.symbolCanvas.getX());
        assertEquals(app.canvasPanel.getWidth(), app.canvasScrollBar.getX() + app.canvasScrollBar.getWidth());
        assertTrue(app.newEquationButton.getX() < app.startOverButton.getX() && app.startOverButton.getX() < app.undoButton.getX());
        assertEquals(app.titlePanel.getWidth() / 2, app.titleLabel.getX() + app.titleLabel.getWidth() / 2, 1);
    }
}
