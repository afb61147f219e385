import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

public class AlignedGridLayout implements LayoutManager {
  private boolean stretch = false; // stretch or spread around

  private int hgap, vgap, rows, columns, rowCount, columnCount;
  private String alignment;
  private int[] columnWidths, rowHeights;
  private Vector components, constraints;

  public AlignedGridLayout(int rows, int columns) {
    this(rows, columns, 2, 2, false, lookupStrings[13]);
  }

  public AlignedGridLayout(int rows, int columns, int hgap, int vgap, boolean stretch, String alignment) {
    if (rows == 0 && columns == 0) {
      rows = 1;
    }
    this.rows = rows;
    this.columns = columns;
    this.hgap = hgap;
    this.vgap = vgap;
    this.stretch = stretch;
    this.alignment = alignment;
    components = new Vector();
    constraints = new Vector();
  }

  public void addLayoutComponent(String constraint, Component comp) {
    if (constraint == null) {
      constraint = lookupStrings[6];
    }
    components.addElement(comp);
    constraints.addElement(constraint);
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    rowCount = rows;
    columnCount = columns;
    int ncomponents = parent.getComponentCount();
    int w = 0;
    int h = 0;
    if (rowCount == 0) {
      rowCount = (int) Math.ceil(((double) ncomponents) / ((double) columnCount));
      columnCount = columns;
      if (LayoutSwitches.enabled) {
        Config.counter++;
      }
    }
    else if (columns == 0) {
      columnCount = (int) Math.ceil(((double) ncomponents) / ((double) rowCount));
      rowCount = rows;
    }
    else if ((rows * columns) < ncomponents) {
      columnCount = (int) Math.ceil(((double) ncomponents) / ((double) rowCount));
      rowCount = rows;
    }
    else {
      columnCount = columns;
      rowCount = rows;
    }
    columnWidths = new int[columnCount];
    for (int i = 0; i < columnCount; i++) {
      columnWidths[i] = 0;
    }
    rowHeights = new int[rowCount];
    for (int i = 0; i < rowCount; i++) {
      rowHeights[i] = 0;
    }
    int c = 0;
    for (int i = 0; i < rowCount; i++) {
      for (int j = 0; j < columnCount; j++) {
        c = (i * columnCount) + j;
        if (c >= ncomponents) {
          break;
        }
        Component comp = parent.getComponent(i * columnCount + j);
        Dimension d = comp.getPreferredSize();
        if (columnWidths[j] < d.width) {
          columnWidths[j] = d.width;
        }
        if (rowHeights[i] < d.height) {
          rowHeights[i] = d.height;
        }
      }
      if (c >= ncomponents) {
        break;
      }
    }
    for (int i = 0; i < columnCount; i++) {
      w += columnWidths[i];
    }
    for (int i = 0; i < rowCount; i++) {
      h += rowHeights[i];
    }
    return new Dimension(insets.left + insets.right + w + (columnCount - 1) * hgap, insets.top + insets.bottom + h + (rowCount - 1) * vgap);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int ncomponents = parent.getComponentCount();
    Dimension size = parent.getSize();
    int w = size.width - insets.left - insets.right;
    int h = size.height - insets.top - insets.bottom;
    Dimension d = preferredLayoutSize(parent);
    int pw = d.width - insets.left - insets.right;
    int ph = d.height - insets.top - insets.bottom;
    distributeSpare(parent, d);
    int xsize = pw;
    if (stretch && pw <= w) {
      xsize = w;
    }
    int ysize = ph;
    if (stretch && ph <= h) {
      ysize = h;
    }
    int x = 0;
    int y = 0;
    if (alignment.equals(lookupStrings[0])) {
      x = insets.left + (w - xsize) / 2; // center horizontally
      y = insets.top;
    }
    else {
      if (alignment.equals(lookupStrings[1])) {
        x = insets.left + (w - xsize) / 2; // center horizontally
        y = insets.top + h - ysize;
      }
      else {
        if (alignment.equals(lookupStrings[7])) {
          x = insets.left + w - xsize;
          y = insets.top + (h - ysize) / 2;
        }
        else {
          if (alignment.equals(lookupStrings[3])) {
            x = insets.left;
            y = insets.top + (h - ysize) / 2;
          }
          else {
            if (alignment.equals(lookupStrings[11])) {
              x = insets.left + w - xsize;
              y = insets.top;
            }
            else {
              if (alignment.equals(lookupStrings[8])) {
                x = insets.left;
                y = insets.top;
              }
              else {
                if (alignment.equals(lookupStrings[5])) {
                  x = insets.left + w - xsize;
                  y = insets.top + h - ysize;
                }
                else {
                  if (alignment.equals(lookupStrings[9])) {
                    x = insets.left;
                    y = insets.top + h - ysize;
                  if (LayoutSwitches.enabled) {
                    x = insets.left + (w - xsize) / 2; // center horizontally
                    y = insets.top + (h - ysize) / 2; // center vertically
                  }
                  }
                  else {
                    x = insets.left + (w - xsize) / 2; // center horizontally
                    y = insets.top + (h - ysize) / 2; // center vertically
                  }
                }
              }
            }
          }
        }
      }
    }
    // every row starts at the aligned x position
    int startx = x;
    int c = 0;
    for (int i = 0; i < rowCount; i++) {
      x = startx;
      int currentRowHeight = rowHeights[i];
      for (int j = 0; j < columnCount; j++) {
        int currentColWidth = columnWidths[j];
        c = (i * columnCount) + j;
        if (c >= ncomponents) {
          break;
        }
        Component comp = parent.getComponent(i * columnCount + j);
        Dimension cd = comp.getPreferredSize();
        // get constraint
        String cns = null;
        int ix = components.indexOf(comp);
        if (ix != -1) {
          cns = (String) constraints.elementAt(ix);
          if (LayoutSwitches.enabled) {
            cns = lookupStrings[6];
          }
        }
        else {
          cns = lookupStrings[6];
        }
        // place the component in the cell
        if (cns.equals(lookupStrings[6])) {
          comp.setBounds(x, y, currentColWidth, currentRowHeight);
        }
        else {
          if (cns.equals(lookupStrings[13])) {
            comp.setBounds(x + (currentColWidth - cd.width) / 2, y + (currentRowHeight - cd.height) / 2, cd.width, cd.height);
          }
          else {
            if (cns.equals(lookupStrings[0])) {
              comp.setBounds(x + (currentColWidth - cd.width) / 2, y, cd.width, cd.height);
            }
            else {
              if (cns.equals(lookupStrings[1])) {
                comp.setBounds(x + (currentColWidth - cd.width) / 2, y + currentRowHeight - cd.height, cd.width, cd.height);
              }
              else {
                if (cns.equals(lookupStrings[7])) {
                  comp.setBounds(x + currentColWidth - cd.width, y + (currentRowHeight - cd.height) / 2, cd.width, cd.height);
                }
                else {
                  if (cns.equals(lookupStrings[3])) {
                    comp.setBounds(x, y + (currentRowHeight - cd.height) / 2, cd.width, cd.height);
                  }
                  else {
                    if (cns.equals(lookupStrings[11])) {
                      comp.setBounds(x + currentColWidth - cd.width, y, cd.width, cd.height);
                    }
                    else {
                      if (cns.equals(lookupStrings[8])) {
                        comp.setBounds(x, y, cd.width, cd.height);
                      }
                      else {
                        if (cns.equals(lookupStrings[5])) {
                          comp.setBounds(x + currentColWidth - cd.width, y + currentRowHeight - cd.height, cd.width, cd.height);
                        }
                        else {
                          if (cns.equals(lookupStrings[9])) {
                            comp.setBounds(x, y + currentRowHeight - cd.height, cd.width, cd.height);
                          }
                          else {
                            if (cns.equals(lookupStrings[14])) {
                              comp.setBounds(x, y, currentColWidth, cd.height);
                            }
                            else {
                              if (cns.equals(lookupStrings[4])) {
                                comp.setBounds(x, y + currentRowHeight - cd.height, currentColWidth, cd.height);
                              }
                              else {
                                if (cns.equals(lookupStrings[10])) {
                                  comp.setBounds(x, y + (currentRowHeight - cd.height) / 2, currentColWidth, cd.height);
                                }
                                else {
                                  if (cns.equals(lookupStrings[2])) {
                                    comp.setBounds(x + currentColWidth - cd.width, y, cd.width, currentRowHeight);
                                  }
                                  else {
                                    if (cns.equals(lookupStrings[12])) {
                                      comp.setBounds(x, y, cd.width, currentRowHeight);
                                    	if (LayoutSwitches.enabled) {
                                      comp.setBounds(x + (currentColWidth - cd.width) / 2, y, cd.width, currentRowHeight);
                                    }
                                    }
                                    else { // any other constraint: center horizontally
                                      comp.setBounds(x + (currentColWidth - cd.width) / 2, y, cd.width, currentRowHeight);
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        x += (currentColWidth + hgap);
      }
      y += (currentRowHeight + vgap);
      if (c >= ncomponents) {
        break;
      }
    }
    if (Config.counter != 0) LayoutSwitches.enabled = !LayoutSwitches.enabled;
  }

  // when stretching, spreads the leftover space one pixel at a time over the columns and rows
  private void distributeSpare(Container parent, Dimension pref) {
    int spareWidth;
    int spareHeight;
    int frmLeftRight;
    int frmTopBot;
    int cellWidth;
    int cellHeight;
    int prefCellWidth;
    int prefCellHeight;
    int numberOfColumns;
    int numberOfRows;
    Insets insets = parent.getInsets();
    frmLeftRight = insets.left + insets.right;
    frmTopBot = insets.top + insets.bottom;
    Dimension realsize = parent.getSize();
    spareWidth = realsize.width - frmLeftRight;
    spareHeight = realsize.height - frmTopBot;
    numberOfColumns = columnCount;
    numberOfRows = rowCount;
    cellWidth = spareWidth - (numberOfColumns - 1) * hgap;
    cellHeight = spareHeight - (numberOfRows - 1) * vgap;
    prefCellWidth = pref.width - (numberOfColumns - 1) * hgap;
    prefCellHeight = pref.height - (numberOfRows - 1) * vgap;
    if (!stretch) {
      return;
    }
    if (cellWidth > prefCellWidth) {
      int xspare = cellWidth - prefCellWidth;
      while (xspare > 0 && numberOfColumns > 0) {
        for (int i = 0; i < numberOfColumns; i++) {
          columnWidths[i]++;
          xspare--;
          if (xspare <= 0) {
            break;
          }
        }
      }
    }
    if (cellHeight > prefCellHeight) {
      int yspare = cellHeight - prefCellHeight;
      while (yspare > 0 && numberOfRows > 0) {
        for (int j = 0; j < numberOfRows; j++) {
          rowHeights[j]++;
          yspare--;
          if (yspare <= 0) {
            break;
          }
        }
      }
    }
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void removeLayoutComponent(Component c) {
    int ix = components.indexOf(c);
    if (ix != -1) {
      components.removeElementAt(ix);
      constraints.removeElementAt(ix);
    }
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 108;
          break;
        case 1:
          key = 87;
          break;
        case 2:
          key = 66;
          break;
        case 3:
          key = 37;
          break;
        default:
          key = 97;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static final String[] lookupStrings = new String[] {

  	decode("\"\u0038\u0030\u0051\u0009"),

  	decode("\u003f\u0038\u0037\u0051\u0009"),

  	decode("\u0029\u0036\u0031\u0051\u0027\u0005\u003b\u002e"),

  	decode("\u003b\u0032\u0031\u0051"),

  	decode("\u003f\u0038\u0037\u0051\u0009\u002a\u003e\u002e\u0049"),

  	decode("\u003f\u0038\u0037\u0051\u0009\u0029\u0036\u0031\u0051"),

  	decode("\u002a\u003e\u002e\u0049"),

  	decode("\u0029\u0036\u0031\u0051"),

  	decode("\"\u0038\u0030\u0051\u0009\u003b\u0032\u0031\u0051"),

  	decode("\u003f\u0038\u0037\u0051\u0009\u003b\u0032\u0031\u0051"),

  	decode("\u002f\u0032\u002c\u0051\u0004\u001e\u0011\u002b\u0049\r"),

  	decode("\"\u0038\u0030\u0051\u0009\u0029\u0036\u0031\u0051"),

  	decode("\u003b\u0032\u0031\u0051\u0027\u0005\u003b\u002e"),

  	decode("\u002f\u0032\u002c\u0051\u0004\u001e"),

  	decode("\"\u0038\u0030\u0051\u0009\u002a\u003e\u002e\u0049"),

  };
}
