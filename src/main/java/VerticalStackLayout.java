import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.Vector;

public class VerticalStackLayout implements LayoutManager {
    private int gap;
    private String alignment;
    private Vector components;
    private Vector constraints;
    static {
        String pool[] = {"\"\u0056\u0072\u0035\u003c\u0013", "\u0027\u005a\u0070\u002d", "\u0033\u005a\u007b\u0029\u002d", "\u002d\u0056\u007a\u0035", "\u002f\\\u006e\u0035\u0031\u0024\u0052\u006f\u0035", "\u0032\\\u0069\u0035\u0031", "\u0032\\\u0069\u0035\u0031\u0036\u0056\u006f\u0035", "\u0024\u0052\u006f\u0035", "\u0036\u0056\u006f\u0035", "\u002f\\\u006e\u0035\u0031", "\u0032\\\u0069\u0035\u0031\u0024\u0052\u006f\u0035", "\u002f\\\u006e\u0035\u0031\u0036\u0056\u006f\u0035"};
        for (int i = 0; i < pool.length; i++) {
            char chars[] = pool[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                switch (j % 5) {
                    case 0:  chars[j] ^= 0x0061; break;
                    case 1:  chars[j] ^= 0x0033; break;
                    case 2:  chars[j] ^= 0x001c; break;
                    case 3:  chars[j] ^= 0x0041; break;
                    default: chars[j] ^= 0x0059; break;
                }
            }
            pool[i] = new String(chars).intern();
        }
        strings = pool;
    }
    private static final String[] strings;
    public VerticalStackLayout() {
        this(2, strings[0]);
    }
    public VerticalStackLayout(String alignment) {
        this(2, alignment);
    }
    public VerticalStackLayout(int gap, String alignment) {
        this.gap = gap; // padding in-between components
        this.alignment = alignment;
        this.components = new Vector();
        this.constraints = new Vector();
    }
    public void addLayoutComponent(String constraint, Component comp) {
        if (constraint == null) {
            constraint = strings[1];
        }
        this.components.addElement(comp);
        this.constraints.addElement(constraint);
    }
    public Dimension preferredLayoutSize(Container target) {
        boolean enabled = ControlFlags.enabled;
        int width = 0, height = 0;
        for (int c = 0; c < target.getComponentCount(); c++) {
            if (width < target.getComponent(c).getPreferredSize().width) {
                width = target.getComponent(c).getPreferredSize().width;
            }
            height += target.getComponent(c).getPreferredSize().height;
            if (enabled) {
                break;
            }
        }
        width += (target.getInsets().left + target.getInsets().right);
        height += (target.getInsets().top + target.getInsets().bottom);
        height += (this.gap * (target.getComponentCount() - 1));
        return new Dimension(width, height);
    }
    public void layoutContainer(Container target) {
        boolean enabled = ControlFlags.enabled;
        Insets insets = target.getInsets();
        Dimension size = target.getSize();
        int targetWidth = size.width;
        int targetHeight = size.height;
        Dimension layoutSize = this.preferredLayoutSize(target);
        if (layoutSize.width > size.width) {
            layoutSize.width = size.width;
        }
        if (layoutSize.height > size.height) {
            layoutSize.height = size.height;
        }
        int itemWidth = layoutSize.width - (insets.left + insets.right);
        int itemHeight = layoutSize.height - (insets.top + insets.bottom);
        int count = target.getComponentCount();
        Point origin = this.computeOrigin(insets, targetWidth, targetHeight,
            itemWidth, itemHeight);
        for (int c = 0; c < count; c++) {
            Component component = target.getComponent(c);
            Dimension preferred = component.getPreferredSize();
            int width = Math.min(preferred.width, itemWidth);
            int i = this.components.indexOf(component);
            String constraint = (i != -1) ? (String)this.constraints.elementAt(i) : strings[1];
            if (i != -1 && enabled) {
                constraint = strings[1];
            }
            // when the flag is set, later matches are applied on top of earlier ones
            place: {
                if (constraint.equals(strings[1])) {
                    component.setBounds(origin.x, origin.y, itemWidth, preferred.height);
                    if (!enabled) break place;
                }
                if (constraint.equals(strings[3])) {
                    component.setBounds(origin.x, origin.y, width, preferred.height);
                    if (!enabled) break place;
                }
                if (constraint.equals(strings[2])) {
                    component.setBounds(origin.x + itemWidth - width, origin.y, width, preferred.height);
                    if (enabled) {
                        component.setBounds(origin.x + ((itemWidth - preferred.width)/2), origin.y, width, preferred.height);
                    }
                }
                else {
                    component.setBounds(origin.x + ((itemWidth - preferred.width)/2), origin.y, width, preferred.height);
                }
            }
            origin.y += preferred.height + this.gap;
            if (enabled) {
                break;
            }
        }
    }
    public Dimension minimumLayoutSize(Container target) {
        return this.preferredLayoutSize(target);
    }
    public void removeLayoutComponent(Component comp) {
        int i = this.components.indexOf(comp);
        if (i != -1) {
            this.components.removeElementAt(i);
            this.constraints.removeElementAt(i);
        }
    }
    private Point computeOrigin(Insets insets, int width, int height, int itemWidth, int itemHeight) {
        boolean enabled = ControlFlags.enabled;
        int ox, oy;
        // when the flag is set, every check falls through to the centered default
        origin: {
            if (this.alignment.equals(strings[9])) {
                ox = insets.left + ((width - insets.left - insets.right - itemWidth)/2);
                oy = insets.top;
                if (!enabled) break origin;
            }
            if (this.alignment.equals(strings[5])) {
                ox = insets.left + ((width - insets.left - insets.right - itemWidth)/2);
                oy = height - insets.bottom - itemHeight;
                if (!enabled) break origin;
            }
            if (this.alignment.equals(strings[7])) {
                ox = width - insets.right - itemWidth;
                oy = insets.top + ((height - insets.top - insets.bottom - itemHeight)/2);
                if (!enabled) break origin;
            }
            if (this.alignment.equals(strings[8])) {
                ox = insets.left;
                oy = insets.top + ((height - insets.top - insets.bottom - itemHeight)/2);
                if (!enabled) break origin;
            }
            if (this.alignment.equals(strings[4])) {
                ox = width - insets.right - itemWidth;
                oy = insets.top;
                if (!enabled) break origin;
            }
            if (this.alignment.equals(strings[11])) {
                ox = insets.left;
                oy = insets.top;
                if (!enabled) break origin;
            }
            if (this.alignment.equals(strings[10])) {
                ox = width - insets.right - itemWidth;
                oy = height - insets.bottom - itemHeight;
                if (!enabled) break origin;
            }
            if (this.alignment.equals(strings[6])) {
                ox = insets.left;
                oy = height - insets.bottom - itemHeight;
                if (enabled) {
                    ox = insets.left + ((width - insets.left - insets.right - itemWidth)/2);
                    oy = insets.top + ((height - insets.top - insets.bottom - itemHeight)/2);
                }
            }
            else {
                // Default: CENTER:
                ox = insets.left + ((width - insets.left - insets.right - itemWidth)/2);
                oy = insets.top + ((height - insets.top - insets.bottom - itemHeight)/2);
            }
        }
        return new Point(ox, oy);
    }
}
