/*
 * A LayoutManager that places all children in one row at their preferred widths, in three groups
 * chosen by each child's constraint string. Constraints are remembered in two parallel vectors and
 * looked up by groupOf at layout time. The minimum size equals the preferred size.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

/** Lays components out from left to right, the counterpart of VerticalStackLayout.
    A component added as "Left" joins the group at the left edge, "Right" the group at
    the right edge, any other the group in the middle. The alignment places the row:
    "North" at the top, "South" at the bottom, otherwise in the middle; "West" and "East"
    also push the middle group to that side. **/
public class LayoutSwitches implements LayoutManager {
    public static boolean enabled = false;
    private static final String LEFT = "Left", RIGHT = "Right", NORTH = "North", SOUTH = "South",
        WEST = "West", EAST = "East";
    private int gap;
    private String alignment;
    private Vector components = new Vector();
    private Vector constraints = new Vector();

    public LayoutSwitches(String alignment) {
        // Uses a gap of 2 pixels between neighbours.
        this(2, alignment);
    }

    public LayoutSwitches(int gap, String alignment) {
        this.gap = gap;
        this.alignment = alignment;
    }

    public void addLayoutComponent(String constraint, Component comp) {
        components.addElement(comp);
        constraints.addElement(constraint);
    }

    public void removeLayoutComponent(Component comp) {
        int i = components.indexOf(comp);
        if (i != -1) {
            components.removeElementAt(i);
            constraints.removeElementAt(i);
        }
    }

    public Dimension preferredLayoutSize(Container target) {
        Insets insets = target.getInsets();
        int width = 0, height = 0;
        for (int c = 0; c < target.getComponentCount(); c++) {
            Dimension d = target.getComponent(c).getPreferredSize();
            // The gap is counted between every pair of children, across groups too: three children
            // 30 wide with gap 2 want 94.
            width += d.width + (c > 0 ? gap : 0);
            height = Math.max(height, d.height);
        }
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    public void layoutContainer(Container target) {
        Insets insets = target.getInsets();
        int width = target.getWidth() - insets.left - insets.right;
        int height = target.getHeight() - insets.top - insets.bottom;
        // The row is as tall as the tallest child but no taller than the space inside the insets.
        int rowHeight = Math.min(preferredLayoutSize(target).height - insets.top - insets.bottom, height);
        // The row is centred by default: with 40 pixels inside and a row 30 high, y is insets.top
        // + 5.
        int y = insets.top + (height - rowHeight) / 2;
        if (alignment.equals(NORTH))
            y = insets.top;
        else if (alignment.equals(SOUTH))
            y = insets.top + height - rowHeight;
        int[] groupWidth = new int[3];
        for (int c = 0; c < target.getComponentCount(); c++) {
            int group = groupOf(target.getComponent(c));
            // The gap is added only before a group's second and later children, so each group's
            // width is exact.
            groupWidth[group] += target.getComponent(c).getPreferredSize().width + (groupWidth[group] > 0 ? gap : 0);
        }
        // The left group starts at the left inset, the middle group is centred in the full width,
        // and the right group ends at the right inset; the groups overlap when the space is too
        // narrow.
        int[] x = { insets.left, insets.left + (width - groupWidth[1]) / 2, insets.left + width - groupWidth[2] };
        if (alignment.equals(WEST))
            x[1] = insets.left + groupWidth[0] + (groupWidth[0] > 0 ? gap : 0);
        else if (alignment.equals(EAST))
            x[1] = x[2] - groupWidth[1] - (groupWidth[2] > 0 ? gap : 0);
        for (int c = 0; c < target.getComponentCount(); c++) {
            Component component = target.getComponent(c);
            Dimension d = component.getPreferredSize();
            int group = groupOf(component);
            // Each child is centred vertically in the row and cut to the row height if it is
            // taller.
            component.setBounds(x[group], y + (rowHeight - Math.min(d.height, rowHeight)) / 2, d.width, Math.min(d.height, rowHeight));
            x[group] += d.width + gap;
        }
    }

    private int groupOf(Component component) {
        int i = components.indexOf(component);
        String constraint = (i == -1) ? null : (String) constraints.elementAt(i);
        // Anything other than "Left" or "Right", including null for a child with no recorded
        // constraint, means the middle group.
        return LEFT.equals(constraint) ? 0 : RIGHT.equals(constraint) ? 2 : 1;
    }
}
