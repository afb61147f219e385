/*
 * Draws a scrollable table of equation steps taken from a FractionExpression, with one row per
 * step: an index column, an operator label column and the equation itself, centred in a right-hand
 * box. setData stores the expression and calls drawAll, which paints everything onto the inherited
 * graphics and then calls repaint. Each row's equation is first measured by measureRow so that it
 * can be centred on x = 540. Plain terms are drawn in the header font, and fraction terms are
 * stacked in the small font. Optional commentary is drawn 35 px below the row it belongs to,
 * placed next to the terms it applies to.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

public class ScoreCardPanel extends BasePanel {
  /**
   * Static, so every instance writes the same value when it is constructed.
   */
  private static int panelWidth;
  private static int panelHeight;
  private static Font headerFont;
  private static Font smallFont;
  /**
   * Both metrics are built from the static fonts, which already exist because the static block
   * runs when the class loads, before any instance field is initialised.
   */
  private FontMetrics headerMetrics = this.getFontMetrics(headerFont);
  private FontMetrics smallMetrics = this.getFontMetrics(smallFont);
  /**
   * This stays null until setData is called, and while it is null drawAll paints only the empty
   * boxes.
   */
  private FractionExpression data;
  /**
   * Holds the negated scroll position and is added to every row's baseline, so all rows move
   * together.
   */
  int scrollOffset;
  private static final String[] texts;

  public ScoreCardPanel(int width, int height) {
    super(width, height);
    this.panelWidth = width;
    this.panelHeight = height;
    this.scrollOffset = 0;
  }

  public void setScrollOffset(int y) {
    // The value is negated so that scrolling down by y moves the content up by y pixels.
    this.scrollOffset = -y;
  }

  /**
   * The steps run in a fixed order. Entries are drawn first, and x < 335 is then painted white so
   * that any entry text spilling left is hidden under the index and label columns. The 5 px border
   * strips are painted last so that scrolled text never shows over the frames.
   */
  public void drawAll() {
    graphics.setColor(Color.white);
    graphics.fillRect(0, 0, this.getSize().width, this.getSize().height);
    graphics.setFont(headerFont);
    graphics.setColor(Color.black);
    if (data != null) {
      drawEntries();
    }
    graphics.setColor(Color.white);
    graphics.fillRect(0, 0, 335, this.getSize().height); // Indexes and labels area.
    graphics.setColor(Color.black);
    if (data != null) {
      drawIndexes();
      drawLabels();
    }
    graphics.setColor(Color.white);
    graphics.fillRect(0, 0, this.getSize().width, 5); // Top cover
    graphics.fillRect(0, this.getSize().height - 5, this.getSize().width, 5); // Bottom
    graphics.fillRect(this.getSize().width - 5, 0, 5, this.getSize().height); // Right
    // cover
    graphics.setColor(Color.black);
    graphics.drawRect(5, 5, 60, this.getSize().height - 10); // Indexes rect
    graphics.drawRect(70, 5, 260, this.getSize().height - 10); // Labels rect
    graphics.drawRect(335, 5, 410, this.getSize().height - 10); // Entries rect
    // The frames are drawn only after all text is in place, so the covers cannot paint over them.
    repaint();
  }

  private void drawIndexes() {
    // Row i has its baseline at scrollOffset + 30 + i * 70. For example, row 2 with no scroll sits
    // at y = 170.
    for (int i = 0; i < data.getDepth(); i++) {
      // The offset comes from the width of the depth number, not from i, so every index starts at
      // the same x to the left of column 35.
      int half = headerMetrics.stringWidth(data.getDepth() + "") / 2;
      graphics.drawString(i + "", 35 - half, (scrollOffset + 30 + i * 35 * 2));
    }
  }

  private void drawLabels() {
    Vector operators = null;
    if (data != null) {
      // There is one operator string per depth level, and each is cast to String when it is drawn.
      operators = data.getOperators();
    }
    for (int i = 0; i < data.getDepth(); i++) {
      graphics.drawString((String) operators.get(i), 90, (scrollOffset + 30 + i * 35 * 2));
    }
  }

  /**
   * Rows pair the i-th left-side snapshot with the i-th right-side snapshot. toPlace accumulates
   * the header-font text already drawn on the row, and the x of the next term is rightX plus the
   * width of toPlace. Fraction parts are not in toPlace, so rightX itself is advanced by the width
   * of each fraction.
   */
  private void drawEntries() {
    Vector leftSides = null;
    Vector rightSides = null;
    if (data != null) {
      leftSides = data.getNumeratorSnapshots();
      rightSides = data.getDenominatorSnapshots();
    }
    Vector comments = null;
    if (data != null) {
      comments = data.getExpressions();
    }
    for (int i = 0; i < leftSides.size(); i++) {
      Vector left = (Vector) leftSides.get(i);
      Vector right = (Vector) rightSides.get(i);

      int rowSize = measureRow(left, right);
      // This centres the row on the entries box. The box spans 335 to 745, and its middle is 540,
      // so a row 200 px wide starts at 440.
      int rightX = 540 - rowSize / 2;


      if ((left != null) && (right != null)) {
        String toPlace = "";
        for (int j = 0; j < left.size(); j++) {
          String term = (String) left.get(j);
          // A term whose first character is '0' is shown simply as "0".
          if (term.charAt(0) == '0') {
            term = "0";
          }
          // Check for fractions.
          if (!FractionExpression.hasFraction(term)) {
            graphics.drawString(term, rightX + headerMetrics.stringWidth(toPlace),
                (scrollOffset + 30 + i * 35 * 2));
            toPlace += term + " ";
            continue;
          } else {
            // Term has a fraction, so report its numerator and denominator.
            int num = FractionExpression.numeratorOf(term);
            int den = FractionExpression.denominatorOf(term);
            // Get string lengths.
            int numWidth = smallMetrics.stringWidth(num + "");
            int denWidth = smallMetrics.stringWidth(den + "");
            graphics.setFont(smallFont);
            // Handle extra space for centering.
            if (numWidth >= denWidth) {
              graphics.drawString(num + "", rightX + headerMetrics.stringWidth(toPlace),
                  (scrollOffset + 30 + i * 35 * 2) - 8);
              graphics.drawString(den + "", rightX + headerMetrics.stringWidth(toPlace) + numWidth / 2 -
                  denWidth / 2,
                  (scrollOffset + 30 + i * 35 * 2) + 8);
              // The fraction bar sits 5 px above the baseline, between the numerator at -8 and the
              // denominator at +8.
              graphics.drawLine(rightX + headerMetrics.stringWidth(toPlace),
                  (scrollOffset + 30 + i * 35 * 2) - 5,
                  rightX + headerMetrics.stringWidth(toPlace) + numWidth,
                  (scrollOffset + 30 + i * 35 * 2) - 5);
              if (term.indexOf("x") != -1) {
                graphics.setFont(headerFont);
                graphics.drawString("x", rightX + headerMetrics.stringWidth(toPlace) +
                             numWidth, (scrollOffset + 30 + i * 35 * 2));
                toPlace += "x";
              }
            } else {
              graphics.drawString(num + "", rightX + headerMetrics.stringWidth(toPlace) +
                           denWidth / 2 -
                           numWidth / 2, (scrollOffset + 30 + i * 35 * 2) - 8);
              graphics.drawString(den + "", rightX + headerMetrics.stringWidth(toPlace),
                           (scrollOffset + 30 + i * 35 * 2) + 8);
              graphics.drawLine(rightX + headerMetrics.stringWidth(toPlace),
                         (scrollOffset + 30 + i * 35 * 2) - 5,
                         rightX + headerMetrics.stringWidth(toPlace) + denWidth, (scrollOffset + 30 + i * 35 * 2) - 5);
              if (term.indexOf("x") != -1) {
                graphics.setFont(headerFont);
                graphics.drawString("x", rightX + headerMetrics.stringWidth(toPlace) +
                             denWidth, (scrollOffset + 30 + i * 35 * 2));
                toPlace += "x";
              }
            }
            // The fraction's width is added to rightX, while only "x" and a space go into toPlace.
            // measureRow counts widths the same way, which keeps the centring consistent.
            rightX+=Math.max(numWidth, denWidth);
            toPlace += " ";
            graphics.setFont(headerFont);
          }
        }
        // texts[0] separates the two sides and is counted into toPlace so that right-side terms
        // start after it.
        graphics.drawString(texts[0],rightX + headerMetrics.stringWidth(toPlace),
            (scrollOffset + 30 + i*35*2));
        toPlace += texts[0];
        // Draw the right side.
        for (int j = 0; j < right.size(); j++) {
          String term = (String) right.get(j);
          if (term.charAt(0) == '0') {
            term = "0";
          }
          // Check for fractions.
          if (!FractionExpression.hasFraction(term)) {
            graphics.drawString(term, rightX + headerMetrics.stringWidth(toPlace),
                (scrollOffset + 30 + i * 35 * 2));
            toPlace += term + " ";
            continue;
          } else {
            // Term has a fraction, so report its numerator and denominator.
            int num = FractionExpression.numeratorOf(term);
            int den = FractionExpression.denominatorOf(term);
            // Get string lengths.
            int numWidth = smallMetrics.stringWidth(num + "");
            int denWidth = smallMetrics.stringWidth(den + "");
            graphics.setFont(smallFont);
            // Handle extra space for centering.
            if (numWidth >= denWidth) {
              graphics.drawString(num + "", rightX + headerMetrics.stringWidth(toPlace),
                  (scrollOffset + 30 + i * 35 * 2) - 8);
              graphics.drawString(den + "", rightX + headerMetrics.stringWidth(toPlace) + numWidth / 2 -
                  denWidth / 2,
                  (scrollOffset + 30 + i * 35 * 2) + 8);
              graphics.drawLine(rightX + headerMetrics.stringWidth(toPlace),
                  (scrollOffset + 30 + i * 35 * 2) - 5,
                  rightX + headerMetrics.stringWidth(toPlace) + numWidth,
                  (scrollOffset + 30 + i * 35 * 2) - 5);
              if (term.indexOf("x") != -1) {
                graphics.setFont(headerFont);
                graphics.drawString("x", rightX + headerMetrics.stringWidth(toPlace) +
                             numWidth, (scrollOffset + 30 + i * 35 * 2));
                toPlace += "x";
              }
            } else {
              graphics.drawString(num + "", rightX + headerMetrics.stringWidth(toPlace) +
                           denWidth / 2 -
                           numWidth / 2, (scrollOffset + 30 + i * 35 * 2) - 8);
              graphics.drawString(den + "", rightX + headerMetrics.stringWidth(toPlace),
                           (scrollOffset + 30 + i * 35 * 2) + 8);
              graphics.drawLine(rightX + headerMetrics.stringWidth(toPlace),
                         (scrollOffset + 30 + i * 35 * 2) - 5,
                         rightX + headerMetrics.stringWidth(toPlace) + denWidth, (scrollOffset + 30 + i * 35 * 2) - 5);
              if (term.indexOf("x") != -1) {
                graphics.setFont(headerFont);
                graphics.drawString("x", rightX + headerMetrics.stringWidth(toPlace) +
                             denWidth, (scrollOffset + 30 + i * 35 * 2));
                toPlace += "x";
              }
            }
            rightX+=Math.max(numWidth, denWidth);
            toPlace += " ";
            graphics.setFont(headerFont);
          }
        }
    }

      // Print commentary if applicable.
      if ((comments.size() == 0) || (i >= comments.size())) {
        continue;
      }
      String comment = (String) comments.get(i);
      // A comment containing texts[1] is centred as a whole on x = 540, one line below the row.
      if (comment.indexOf(texts[1]) != -1) {
        graphics.drawString(comment, 540 - headerMetrics.stringWidth(comment) / 2, 35 + scrollOffset + 30 + i * 35 * 2);
      } else if (((comment.indexOf("+") != -1) || (comment.indexOf("-") != -1)) &&
          (comment.indexOf("×") == -1) &&
          (comment.indexOf("÷") == -1) && (comment.indexOf("x") == -1)) {
        int leftX = 540 - rowSize / 2;
        boolean found = false;
        // Draw term by term until right side.
        for (int k = 0; k < left.size(); k++) {
          String word = (String) left.get(k);
          if (!FractionExpression.isBlankTerm(word) && (word.indexOf("x") == -1)) {
            drawSplitText(comment, leftX - (measureHalf(
                comment) - measureText(word)), 35 + scrollOffset + 30 + i * 35 * 2);
            // leftX follows the row's layout term by term, adding the term's width plus one space,
            // so it stays aligned with where drawEntries put each term.
            leftX += measureText(word) + headerMetrics.stringWidth(" ");
            found = true;
          } else {
            leftX += measureText(word) + headerMetrics.stringWidth(" ");
          }
        }
        // When no term matched, the comment is placed just to the left of the row's start.
        if (!found) {
          drawSplitText(comment, 540 - rowSize / 2 - measureHalf(
              comment), 35 + scrollOffset + 30 + i * 35 * 2);
        }
        // This skips the separator so that leftX reaches the first right-side term.
        leftX += headerMetrics.stringWidth(texts[0]);
        found = false;
        // Draw term by term
        for (int k = 0; k < right.size(); k++) {
          String word = (String) right.get(k);
          if (!FractionExpression.isBlankTerm(word) && (word.indexOf("x") == -1)) {
            drawSplitText(comment,leftX - (measureHalf(
                comment) - measureText(word)), 35 + scrollOffset + 30 + i * 35 * 2);
            leftX += measureText(word) + headerMetrics.stringWidth(" ");
            found = true;
          } else {
            leftX += measureText(word) + headerMetrics.stringWidth(" ");
          }
        }
        if (!found) {
          // When no right-side term matched, the comment is drawn starting at the row's right end.
          drawSplitText(comment, 540 + rowSize / 2, 35 + scrollOffset + 30 + i * 35 * 2);
          continue;
        }
      } else if (((comment.indexOf("+") != -1) || (comment.indexOf("-") != -1)) &&
          (comment.indexOf("×") == -1) &&
          (comment.indexOf("÷") == -1) && (comment.indexOf("x") != -1)) {
        int leftX = 540 - rowSize / 2;
        boolean found = false;
        // Draw term by term until right side.
        for (int k = 0; k < left.size(); k++) {
          String word = (String) left.get(k);
          if (!FractionExpression.isBlankTerm(word) && (word.indexOf("x") != -1)) {
            drawSplitText(comment, leftX - (measureHalf(
                comment) - measureText(word)), 35 + scrollOffset + 30 + i * 35 * 2);
            leftX += measureText(word) + headerMetrics.stringWidth(" ");
            found = true;
          } else {
            leftX += measureText(word) + headerMetrics.stringWidth(" ");
          }
        }
        if (!found) {
          // The fallback position is moved one space width nearer the row than in the
          // constant-term case.
          drawSplitText(comment, 540 - rowSize / 2 - (measureHalf(
              comment) - headerMetrics.stringWidth(" ")), 35 + scrollOffset + 30 + i * 35 * 2);
        }
        leftX += headerMetrics.stringWidth(texts[0]);
        found = false;
        // Draw term by term
        for (int k = 0; k < right.size(); k++) {
          String word = (String) right.get(k);
          if (!FractionExpression.isBlankTerm(word) && (word.indexOf("x") != -1)) {
            drawSplitText(comment, leftX - (measureHalf(
                comment) - measureText(word)), 35 + scrollOffset + 30 + i * 35 * 2);
            leftX += measureText(word) + headerMetrics.stringWidth(" ");
            found = true;
          } else {
            leftX += measureText(word) + headerMetrics.stringWidth(" ");
          }
        }
        if (!found) {
          drawSplitText(comment, 540 + rowSize / 2 + headerMetrics.stringWidth(" "), 35 + scrollOffset + 30 + i * 35 * 2);

        }
      } else if ((comment.indexOf("×") != -1) || (comment.indexOf("÷") != -1)) {
        drawSplitText(comment, 540 - rowSize / 2 - measureHalf(
            comment) - headerMetrics.stringWidth(" "), 35 + scrollOffset + 30 + i * 35 * 2);
        drawSplitText(comment, 540 + rowSize / 2 + headerMetrics.stringWidth(
            " "), 35 + scrollOffset + 30 + i * 35 * 2);
      }

    }
  }

  /** Draws the first character of the text, then the rest, as a fraction when it has one. */
  private void drawSplitText(String text, int start, int y) {
    // The first character is drawn in the current font, which callers leave set to the header
    // font. The remainder may be a fraction, which is stacked in the small font.
    graphics.drawString(text.substring(0, 1), start, y);
    start += headerMetrics.stringWidth(text.substring(0, 1));
    String rest = text.substring(1);
    if (!FractionExpression.hasFraction(rest)) {
      graphics.drawString(rest, start, y);
      graphics.setFont(headerFont);
      return;
    }
    int num = FractionExpression.numeratorOf(rest);
    int den = FractionExpression.denominatorOf(rest);
    int numWidth = smallMetrics.stringWidth(num + "");
    int denWidth = smallMetrics.stringWidth(den + "");
    // Handle extra space for centering.
    graphics.setFont(smallFont);
    if (numWidth >= denWidth) {
      graphics.drawString(num + "", start, y - 8);
      graphics.drawString(den + "", start + numWidth / 2 - denWidth / 2,
                   y + 8);
      graphics.drawLine(start, y - 5, start + numWidth, y - 5);
      // The x test looks at the whole text, not at rest.
      if (text.indexOf("x") != -1) {
        graphics.setFont(headerFont);
        graphics.drawString("x", start + numWidth, y);
      } else {
        graphics.setFont(headerFont);
      }
    } else {
      graphics.drawString(num + "", start + denWidth / 2 -
                   numWidth / 2, y - 8);
      graphics.drawString(den + "", start,
                   y + 8);
      graphics.drawLine(start, y - 5, start + denWidth, y - 5);
      if (text.indexOf("x") != -1) {
        graphics.setFont(headerFont);
        graphics.drawString("x", start + denWidth, y);

      }
      // Every path ends with the header font restored for the next drawString.
      graphics.setFont(headerFont);
    }

  }

  /**
   * This gives the width of one term as drawEntries draws it. A plain term is its header-font
   * width. A fraction is the wider of its small-font numerator and denominator, plus the header
   * width of "x" when the term contains one.
   */
  private int measureText(String text) {
    int res = 0;
    String toPlace = "";
    if (!FractionExpression.hasFraction(text)) {
      toPlace += text;
      return res + headerMetrics.stringWidth(toPlace);
    }
    int num = FractionExpression.numeratorOf(text);
    int den = FractionExpression.denominatorOf(text);
    int numWidth = smallMetrics.stringWidth(num + "");
    int denWidth = smallMetrics.stringWidth(den + "");
    if (text.indexOf("x") != -1) {
      toPlace += "x";
    }
    res += Math.max(numWidth, denWidth);
    return res + headerMetrics.stringWidth(toPlace);
  }

  /**
   * This totals a row's drawn width. Plain terms, separating spaces, the texts[0] separator and
   * any "x" after a fraction are gathered into repr and measured once in the header font. Each
   * fraction adds the wider of its numerator and denominator. If either side is null, only the
   * fraction widths and the trimmed repr are measured.
   */
  private int measureRow(Vector left, Vector right) {
    int measure = 0;
    String repr = "";
    if ((left != null) && (right != null)) {
      // measure the left side as a string.
      for (int i = 0; i < left.size(); i++) {
        String term = (String) left.get(i);
        if (!FractionExpression.hasFraction(term)) {
          repr += term + " ";
          continue;
        } else {
          int num = FractionExpression.numeratorOf(term);
          int den = FractionExpression.denominatorOf(term);
          int numWidth = smallMetrics.stringWidth(num + "");
          int denWidth = smallMetrics.stringWidth(den + "");
          measure += Math.max(numWidth, denWidth);
          if (term.indexOf("x") != -1) {
            repr += "x";
          }
          repr += " ";
        }
      }
      repr += texts[0];
      // measure the right side as a string.
      for (int i = 0; i < right.size(); i++) {
        String term = (String) right.get(i);
        if (!FractionExpression.hasFraction(term)) {
          repr += term + " ";
          continue;
        } else {
          int num = FractionExpression.numeratorOf(term);
          int den = FractionExpression.denominatorOf(term);
          int numWidth = smallMetrics.stringWidth(num + "");
          int denWidth = smallMetrics.stringWidth(den + "");
          measure += Math.max(numWidth, denWidth);
          if (term.indexOf("x") != -1) {
            repr += "x";
          }
          repr += " ";
        }
      }

    }
    // Add text pixel width to measure
    measure += headerMetrics.stringWidth(repr.trim());
    return measure;
  }

  /**
   * This gives the width of a comment as drawSplitText draws it. With no fraction after the first
   * character, it is the header width of the whole trimmed string. Otherwise it is the header
   * width of the first character plus any "x", plus the wider fraction part.
   */
  private int measureHalf(String str) {
    int measure = 0;
    String repr = "";
    String rest = str.substring(1);
    if (!FractionExpression.hasFraction(rest)) {
      repr += str;
      return measure + headerMetrics.stringWidth(repr.trim());
    }
    // Here, remove first char for half string and add it to representation.
    rest = str.substring(1);
    repr += str.substring(0, 1);
    int num = FractionExpression.numeratorOf(rest);
    int den = FractionExpression.denominatorOf(rest);
    int numWidth = smallMetrics.stringWidth(num + "");
    int denWidth = smallMetrics.stringWidth(den + "");
    measure += Math.max(numWidth, denWidth);
      if (rest.indexOf("x") != -1) {
        repr += "x";
      }
    return measure + headerMetrics.stringWidth(repr.trim());
  }

  /**
   * Setting data redraws at once, using the current scroll offset.
   */
  public void setData(FractionExpression data) {
    this.data = data;
    drawAll();
  }

  /**
   * Returns true if any row is wider than 390 px, and false when there is no data. Centred on 540,
   * a 390 px row spans 345 to 735, which leaves 10 px inside each side of the 410 px entries box.
   */
  public boolean isOverflowing() {
    boolean res = false;
    Vector leftSides = null;
    Vector rightSides = null;
    if (data != null) {
      leftSides = data.getNumeratorSnapshots();
      rightSides = data.getDenominatorSnapshots();
    }
    for (int i = 0; leftSides != null && i < leftSides.size(); i++) {
      Vector left = (Vector) leftSides.get(i);
      Vector right = (Vector) rightSides.get(i);
      int rowSize = measureRow(left, right);
      if (rowSize > 390) {
        res = true;
      }
    }
    return res;
  }

  static {
    // Each entry is rewritten character by character against salt and interned before use.
    // texts[0] is the side separator, texts[1] is the marker for centred comments, and texts[2] is
    // the font family name.
    texts = new String[] {
        "= ", " ", "SansSerif"};

    for(int i=0;i<texts.length;i++){
      char[] salt = {0, 0, 0, 0, 0};
      char[] cArray = texts[i].toCharArray();
      for (int j = 0; j < cArray.length; j++) {
        cArray[j] ^= salt[j % salt.length];
      }
      texts[i] = new String(cArray).intern();
    }
    // Both fonts share the family from texts[2] and differ only in size, so fraction digits are
    // drawn 4 points smaller than the header text.
    headerFont = new Font(texts[2], Font.PLAIN, 16);
    smallFont = new Font(texts[2], Font.PLAIN, 12);
  }
}
