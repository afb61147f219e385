import java.util.Vector;

public class ExerciseGenerator extends ExerciseBase
{
  private final int MODE_ADD = 0;
  private final int MODE_SUB = 1;
  private final int MODE_MUL = 2;
  private final int MODE_DIV = 3;
  private final int MODE_MIXED = 4;
  private final int KIND_INT = 0;
  private final int KIND_FRACTION = 1;
  private final int KIND_RATIO = 2;
  private final int KIND_DECIMAL = 3;

  private int lastValue = -1;
  private String previousOutput = "";
  private int level;

  private String output;

  private LongFraction result;

  private LongFraction firstFraction;
  private LongFraction secondFraction;

  public final int ONE = 1;
  public final int ZERO = 0;
  public final int NONE = -1;

  // mode types
  int mode = MODE_SUB;

  public static final String[] TEMPLATES = new String[]
  {
    decodeString(decodeChars("\u0078\u0030\u0040\u003b\u0079\u0046\u0075\u000e\u0026\u0038\u005b\u0037\u000e\u003c\u0077\u0040\u0031\u000e\u002d\u0071\u0050\u003c\u005d")),
    decodeString(decodeChars("\u0070\u0030\u005d\u002a\u006a\u005d\u003b\u005b\u002a\u0071\u0042\u003c")),
    decodeString(decodeChars("\u0065\u002c\u004f\u003a\u006a\u0055\u002d\u0047\u003d")),
    decodeString(decodeChars("\u0060\u002e\u0041\u007e\u006b\u0040\u003c\u005e\u002d")),
    decodeString(decodeChars("\u007b\u0037\u004b\u007e\u006b\u0040\u003c\u005e"))
  };

  private static final String[] TOKENS = new String[]
    {
      decodeString(decodeChars("\u0067\u0036\u0042\u002b\u006c\u005d\u0036\u0040\u0064\u0038")), decodeString(decodeChars("\u0066\u0038\u005a\u0037\u0077\u000e\u0079")),
      decodeString(decodeChars("\u0014\u0064\u000e")), decodeString(decodeChars("\u0006")),
      decodeString(decodeChars("\u0018\u0079")), decodeString(decodeChars("\u0014\u0072\u000e")),
      decodeString(decodeChars("\u0014\u0074\u000e")), decodeString(decodeChars("\u004c\u0079\u0013\u007e")),
      decodeString(decodeChars("\u0014\u0072\u000e\u0026\u0038\u0009\u0079")), decodeString(decodeChars("\u0014\u003f\u0041\u002c\u0038\u004c")),
      decodeString(decodeChars("\u0067\u0036\u0042\u0028\u007d\u000e\u0079")), decodeString(decodeChars("\u0057")),
      decodeString(decodeChars("\u0051")), decodeString(decodeChars("\u0060\u003c\u0043\u002e\u0074\u0055\u002d\u004b\u0064\u0038")),
      decodeString(decodeChars("\u001c\u0021")), decodeString(decodeChars("\u001d\u0079\u0013\u007e")),
      decodeString(decodeChars("\u0014\u0064\u000e\u006e")), decodeString(decodeChars("\u0067\u003c\u004d\u0031\u0076\u0050\u0079\\\u0031\u0077\u0040\u0063\u000e")),
      decodeString(decodeChars("\u0072\u0030\\\u002d\u006c\u0014\u002b\u0041\u0031\u006c\u000e\u0079"))
    };

  public ExerciseGenerator()
  {
    labels = new String[TEMPLATES.length];

    for (int i = 0; i < labels.length; i++)
      labels[i] = TEMPLATES[i];

    flags = new boolean[3][TEMPLATES.length];

    for (int i = 0; i < flags.length; i++)
      for (int j = 0; j < flags[i].length; j++)
        flags[i][j] = true;

    flags[0][1] = false;
    flags[0][2] = false;

    flags[1][2] = false;

    level = 0;

    mode = MODE_SUB;

    forcedIndex = -1;
  }

  public void setLevel(int level)
  {
    this.level = level;
  }

  public String getExpression()
  {
    if (mode == MODE_SUB)
      return result.toString();
    else
      return firstFraction.toString() + TOKENS[4] + secondFraction.toString();
  }

  public String generate(boolean[] flags)
  {
    int[] templateGroupInts = new int[] { 0, 1, 2, 3, 4, 5 };
    int[] templateGroupFracs = new int[] { 6, 7, 8, 9, 10 };
    int[] templateGroupFracInts = new int[] { 11, 12, 13, 14, 15 };
    int[] templateGroupDecs = new int[] { 16, 17, 18 };
    int[] templateGroupMixed = new int[] { 19, 20, 21, 22, 23, 24 };

    int[] intTrivial = new int[] { 19, 20 };
    int[] intIntermediate = new int[] { 16, 17, 21, 22, 23, 24 };
    int[] intComplex = new int[] { 0, 1, 2, 3, 4, 5, 18 };
    int[] intExponent = new int[] { 19, 20 };

    Vector validTemplates = new Vector();
    int[] pool;

    if (level == 0)
      pool = intTrivial;
    else if (level == 1)
      pool = intIntermediate;
    else if (level == 2)
      pool = intComplex;
    else
      pool = intExponent;

    // A boolean flag for each type of exercise exists, and when that flag is true its
    // templates are added to the list of candidates.
    if (flags[0])
      for (int i = 0; i < templateGroupInts.length; i++)
        validTemplates.addElement(new Integer(templateGroupInts[i]));

    if (flags[1])
      for (int i = 0; i < templateGroupFracs.length; i++)
        validTemplates.addElement(new Integer(templateGroupFracs[i]));

    if (flags[2])
      for (int i = 0; i < templateGroupFracInts.length; i++)
        validTemplates.addElement(new Integer(templateGroupFracInts[i]));

    if (flags[3])
      for (int i = 0; i < templateGroupDecs.length; i++)
        validTemplates.addElement(new Integer(templateGroupDecs[i]));

    if (flags[4])
      for (int i = 0; i < templateGroupMixed.length; i++)
        validTemplates.addElement(new Integer(templateGroupMixed[i]));

    // Filter valid templates once again so that only templates in the pool of the
    // chosen difficulty level are used.
    Vector searchedValidTemplates = new Vector();

    for (int i = 0; i < pool.length; i++)
    {
      for (int j = 0; j < validTemplates.size(); j++)
      {
        if (pool[i] == ((Integer)validTemplates.elementAt(j)).intValue())
          searchedValidTemplates.addElement(validTemplates.elementAt(j));
      }

    }

    int choice;

    if (searchedValidTemplates.size() <= 2)
    {
      choice = ((Integer)searchedValidTemplates.elementAt(App.getRandom().nextInt(searchedValidTemplates.size()))).intValue();
    }
    else
    {
      // Find a template at random, but do not return that same template
      // twice in a row.
      do
      {
        choice = ((Integer)searchedValidTemplates.elementAt(App.getRandom().nextInt(0, searchedValidTemplates.size() - 1))).intValue();
      } while(choice == lastValue);
    }

    lastValue = choice;

    if (forcedIndex >= 0)
      choice = forcedIndex;

    phase = ONE;

    if (choice < templateGroupInts.length)
      selectGroup(0);
    else if (choice < templateGroupInts.length + templateGroupFracs.length)
      selectGroup(1);
    else if (choice < templateGroupInts.length + templateGroupFracs.length + templateGroupFracInts.length)
      selectGroup(2);
    else if (choice < templateGroupInts.length + templateGroupFracs.length + templateGroupFracInts.length + templateGroupDecs.length)
      selectGroup(3);
    else if (choice < templateGroupInts.length + templateGroupFracs.length + templateGroupFracInts.length + templateGroupDecs.length + templateGroupMixed.length)
      selectGroup(4);

    while (true)
    {
      output = "";

      if (debug)
        System.out.println(TOKENS[13] + choice);

      if (choice > 10 && choice < 16)
      {
        // Do nothing
      }
      else
        mode = MODE_SUB;

      if (choice >= 0 && choice <= 5)
        createLinearBothSides(choice, level);

      if (choice >= 6 && choice <= 10)
        createDistributive(choice, level);

      if (choice >= 11 && choice <= 15)
        createQuadratic(choice, level);

      if (choice >= 16 && choice <= 18)
        createTwoStep(choice, level);

      if (choice >= 19 && choice <= 24)
        createOneStep(choice, level);

      // If the output is not the same exact test twice, then exit loop. The
      // generation of an exercise is complete.
      if (!output.equals(previousOutput))
        break;
    }

    previousOutput = new String(output);

    String t = output;

    return t;
  }

  private void createLinearBothSides(int kind, int level)
  {
    boolean ops;
    int c, intermediate, d, b;
    double ratio;

    ops = (level != 3);

    if (kind <= 1)
    {
      if (kind == 0)
      {
        phase = ZERO;

        if (level == 3)
        {
          ratio = Math.abs(randomInt(true, 5));
          b = Math.abs(randomInt(true, 5));

          do
          {
            d = Math.abs(randomInt(true, 5));
          } while(b == d);

          intermediate = (d * (int)ratio) - (b * (int)ratio);

          if (debug)
            System.out.println(TOKENS[1] + ratio);
        }
        else
        {
          ratio = randomInt(true, 5);
          b = randomInt(true, 5);

          do
          {
            d = randomInt(true, 5);
          } while(b == d);

          intermediate = (d * (int)ratio) - (b * (int)ratio);

          if (debug)
            System.out.println(TOKENS[1] + ratio);
        }
      }
      else
      {
        phase = ONE;

        b = randomInt(true, 5);
        intermediate = randomInt(true, 5);

        do
        {
          d = randomInt(true, 5);
        } while(Math.abs(d - b) <= 1);

        ratio = intermediate / (double)(d - b);
      }

      // Create actual template.
      output = output + removeStrayMarks(wrapRandomOrder(formatInt(b, false) + "x" + formatIntTerm(intermediate, ops) + TOKENS[2] + formatInt(d, false) + "x"));

      result = combineFractions(
        new LongFraction(b - d, 1),
        new LongFraction(intermediate, 1),
        new LongFraction(0, 1));

      if (debug)
        System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
    }

    if (kind >= 2 && kind <= 3)
    {
      if (kind == 2)
      {
        phase = ZERO;

        if (level == 3)
        {
          ratio = Math.abs(randomInt(true, 5));
          b = Math.abs(randomInt(true, 5));
          c = randomInt(true, 5);

          do
          {
            d = Math.abs(randomInt(true, 5));
          } while(b == d);

          intermediate = (b * (int)ratio) + c - (d * (int)ratio);

          if (debug)
            System.out.println(TOKENS[1] + ratio);
        }
        else
        {
          ratio = randomInt(true, 5);
          b = randomInt(true, 5);
          c = randomInt(true, 5);

          do
          {
            d = randomInt(true, 5);
          } while(b == d);

          intermediate = (b * (int)ratio) + c - (d * (int)ratio);

          if (debug)
            System.out.println(TOKENS[1] + ratio);
        }
      }
      else
      {
        phase = ONE;

        do
        {
          // Since the difference between coefficients must not be evenly divisible
          b = randomInt(true, 5);
          c = randomInt(true, 5);
          d = randomInt(true, 5);
          intermediate = randomInt(true, 5);

          ratio = (double)(c - intermediate) / (double)(d - b);
        } while(Math.abs(ratio - Math.round(ratio)) < .001 || b == d);
      }

      // Create actual template.
      output = output + removeStrayMarks(wrapRandomOrder("" + formatInt(b, false) + "x" + formatIntTerm(c, ops) + TOKENS[2] + formatInt(d, false) + "x" + formatIntTerm(intermediate, ops)));

      result = combineFractions(
        new LongFraction(b - d, 1),
        new LongFraction(c - intermediate, 1),
        new LongFraction(0, 1));

      if (debug)
        System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
    }

    if (kind >= 4 && kind <= 5)
    {
      phase = ONE;

      LongFraction fa, fb, fc, fd;

      if (kind == 4)
      {
        do
        {
          fa = randomCoprimePair();
          fb = randomCoprimePair();
          fc = randomCoprimePair();
          fd = new LongFraction(0, 1);
        } while (Math.abs(fa.doubleValue() - fc.doubleValue()) < 0.001);
      }
      else
      {
        do
        {
          fa = randomCoprimePair();
          fb = randomCoprimePair();
          fc = randomCoprimePair();
          fd = randomCoprimePair();
        } while (Math.abs(fa.doubleValue() - fc.doubleValue()) < 0.001);
      }

      String s = formatFraction(fa, true) + "x" + formatFractionTerm(fb) + TOKENS[2] +
              formatFraction(fc, true) + "x";

      if (kind == 5)
        s = s + formatFractionTerm(fd);

      output = output + removeStrayMarks(wrapRandomOrder(s));

      result = combineFractions(Fractions.subtract(fa, fc), Fractions.subtract(fb, fd), new LongFraction(0, 1));

      if (debug)
        System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
    }
  }

  private void createDistributive(int kind, int level)
  {
    phase = ONE;

    boolean ops = (level != 3);

    if (kind == 6)
    {
      int a, b, c;

      if (level == 3)
      {
        phase = ZERO;

        int solution = Math.abs(randomInt(true, 5));
        a = Math.abs(randomInt(true, 5));
        c = a * Math.abs(randomInt(true, 5));

        // Pick the inner constant so that the solution is a whole number
        b = (c / a) - solution;

        if (debug)
          System.out.println(TOKENS[0] + solution);

        result = new LongFraction(solution, 1);
      }
      else
      {
        a = randomInt(true, 5);
        b = randomInt(true, 5);
        c = randomInt(true, 5);

        result = combineFractions(new LongFraction(a, 1), new LongFraction(a * b, 1), new LongFraction(c, 1));

        if (debug)
          System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
      }

      output = output + removeStrayMarks(wrapRandomOrder(formatInt(a, false) + TOKENS[14] + formatIntTerm(b, ops) +
              TOKENS[15] + formatInt(c, false)));
    }

    if (kind == 7)
    {
      int a, b, c, d;

      do
      {
        a = randomInt(true, 5);
        b = randomInt(true, 5);
        c = randomInt(true, 5);
        d = randomInt(true, 5);
      } while(a == c);

      output = output + removeStrayMarks(wrapRandomOrder(
              formatInt(a, false) +
              TOKENS[14] + formatIntTerm(b) +
              TOKENS[15] + formatInt(c, false) +
              TOKENS[14] + formatIntTerm(d) +
              ""));

      result = combineFractions(
        new LongFraction(a - c, 1),
        new LongFraction(a * b, 1),
        new LongFraction(c * d, 1));

      if (debug)
        System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
    }

    if (kind == 8)
    {
      int a, b, c, d, e, f;
      do
      {
        a = randomInt(true, 5);
        b = randomInt(true, 5);
        c = randomInt(true, 5);
        d = randomInt(true, 5);
        e = randomInt(true, 5);
        f = randomInt(true, 5);
      } while (a * b == d * e);

      output = output + removeStrayMarks(wrapRandomOrder(
              "" + formatInt(a, false) + "" + formatInt(b, false) + "" + formatIntTerm(c) + TOKENS[15] + formatInt(d, false) + "" +
              formatInt(e, false) + "" + formatIntTerm(f) + ""));

      result = combineFractions(
        new LongFraction((a * b) - (d * e), 1),
        new LongFraction(a * c, 1),
        new LongFraction(d * f, 1));

      if (debug)
        System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
    }

    if (kind == 9)
    {
      LongFraction a, b, c;

      a = randomCoprimePair();
      b = randomCoprimePair();
      c = randomCoprimePair();

      output = output + removeStrayMarks(wrapRandomOrder(
              formatFraction(a, true) +
              TOKENS[14] + formatFractionTerm(b) +
              TOKENS[15]+ formatFraction(c, false)));

      result = combineFractions(a, Fractions.multiply(a, b), c);

      if (debug)
        System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
    }

    if (kind == 10)
    {
      LongFraction a, b, c, d, e, f;
      double aNum, aDen, bNum, bDen, dNum, dDen;
      do
      {
        a = randomCoprimePair();
        b = randomCoprimePair();
        c = randomCoprimePair();
        d = randomCoprimePair();
        e = randomCoprimePair();
        f = randomCoprimePair();

        aNum = a.getNumerator();
        aDen = a.getDenominator();
        bNum = b.getNumerator();
        bDen = b.getDenominator();
        dNum = d.getNumerator();
        dDen = d.getDenominator();
        // The products a*b and d*e must differ so that x does not cancel out
      } while (Math.abs(aNum * bNum / (aDen * bDen) - dNum * e.getNumerator() / (dDen * e.getDenominator())) < .001);

      output = output + removeStrayMarks(wrapRandomOrder(
              formatFraction(a, true) + "" + formatFraction(b, true) + "" + formatFractionTerm(c) + TOKENS[15] +
              formatFraction(d, true) + "" + formatFraction(e, true) + "" + formatFractionTerm(f) + ""));

      result = combineFractions(Fractions.subtract(
        Fractions.multiply(a, b),
        Fractions.multiply(d, e)),
        Fractions.multiply(a, c),
        Fractions.multiply(d, f));

      if (debug)
        System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
    }
  }

  private void createQuadratic(int kind, int level)
  {
    if (kind == 11)
    {
      phase = 2;

      mode = MODE_MUL;

      int a, b;

      if (level == 3)
      {
        a = -1 * Math.abs(randomInt(true, 5));
        do
        {
          b = -1 * Math.abs(randomInt(true, 5));
        } while(a == b);
      }
      else
      {
        a = randomInt(true, 5);
        do
        {
          b = randomInt(true, 5);
        } while(a == b);
      }

      firstFraction = new LongFraction(-1 * a, 1);
      secondFraction = new LongFraction(-1 * b, 1);

      // The linear term is left out when its coefficient is zero.
      String middle = "" + wrapParens("");

      if (a + b != 0)
        middle = middle + formatIntTerm(a + b, level != 3) + "";

      String rhs = removeStrayMarks(wrapRandomOrder(middle + formatIntTerm(a * b, (level != 3)) + TOKENS[16]));

      output = output + rhs;

      if (debug)
        System.out.println(TOKENS[18] + firstFraction.getNumerator() + "" + firstFraction.getDenominator());

      if (debug)
        System.out.println(TOKENS[17] + secondFraction.getNumerator() + "" + secondFraction.getDenominator());
    }

    if ((kind >= 12) && (kind <= 15))
    {
      mode = kind <= 13 ? MODE_MUL : MODE_SUB;

      int p, r, q, m;

      p = randomInt(true, 5);
      r = randomInt(true, 5);
      randomInt(true, 5);
      randomInt(true, 5);

      // The leading coefficient of the second factor must not be 1 or -1.
      do
      {
        q = randomInt(true, 5);
      } while(Math.round(Math.abs(q)) == 1);

      do
      {
        m = randomInt(true, 5);
      } while (Fractions.isMultiple(m, q));

      if (kind == 12)
      {
        phase = 3;

        do
        {
          r = randomInt(true, 25);
        } while (!Fractions.isMultiple(r, p));
      }
      else if (kind == 13)
      {
        phase = 3;

        do
        {
          p = randomInt(true, 5);
        } while(Math.round(Math.abs(p)) == 1);

        do
        {
          r = randomInt(true, 5);
        } while(Fractions.isMultiple(r, p));
      }
      else if (kind == 14)
      {
        phase = ZERO;

        p = 1;
        q = 1;

        if (level == 3)
        {
          r = -1 * Math.abs(randomInt(true, 5));
        }
        else
        {
          r = randomInt(true, 5);
        }

        m = r;
      }
      else if (kind == 15)
      {
        phase = ONE;
        p = q;
        r = m;
      }

      // Keep the two factors from being identical without letting the coefficient become zero
      if ((kind < 14) && (p == q) && (r == m) && (++p == 0))
        p++;

      firstFraction = new LongFraction(-1 * r, p);
      secondFraction = new LongFraction(-1 * m, q);

      result = new LongFraction(-1 * m, q);

      firstFraction.reduce();
      secondFraction.reduce();
      result.reduce();

      int b = (p * m) + (r * q);
      int c = r * m;

      String middle = "" + formatInt(p * q, false) + "" + wrapParens("");

      if (b != 0)
        middle = middle + formatIntTerm(b, level != 3) + "";

      String rhs = removeStrayMarks(wrapRandomOrder(middle + formatIntTerm(c, (level != 3)) + TOKENS[16]));

      output = output + rhs;

      if (debug)
        System.out.println(TOKENS[18] + firstFraction.getNumerator() + "" + firstFraction.getDenominator());

      if (debug)
        System.out.println(TOKENS[17] + secondFraction.getNumerator() + "" + secondFraction.getDenominator());
    }
  }

  private void createTwoStep(int kind, int level)
  {
    boolean ops = (level != 3);

    phase = ONE;

    if (kind == 16)
    {
      int a, b, c;

      if (level == 3)
      {
        phase = ZERO;

        int solution = Math.abs(randomInt(true, 5));
        a = Math.abs(randomInt(true, 5));
        c = Math.abs(randomInt(true, 5));
        b = c - (a * solution);

        result = combineFractions(new LongFraction(a, 1), new LongFraction(b, 1), new LongFraction(c, 1));

        if (debug)
          System.out.println(TOKENS[0] + solution);
      }
      else
      {
        a = randomInt(true, 5);
        b = randomInt(true, 5);
        c = randomInt(true, 5);

        result = combineFractions(new LongFraction(a, 1), new LongFraction(b, 1), new LongFraction(c, 1));

        if (debug)
          System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
      }

      output = output + removeStrayMarks(wrapRandomOrder(formatInt(a, false) + "x" +
              formatIntTerm(b, ops) + TOKENS[2] + formatInt(c, false)));
    }

    if (kind == 17)
    {
      int a, b;
      a = randomInt(true, 5);
      b = randomInt(true, 5);

      LongFraction c = randomCoprimePair();

      output = output + removeStrayMarks(wrapRandomOrder(formatFraction(c, true) + "x" +
              formatIntTerm(a) + TOKENS[2] + formatInt(b, false)));

      result = combineFractions(c, new LongFraction(a, 1), new LongFraction(b, 1));

      if (debug)
        System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
    }

    if (kind == 18)
    {
      LongFraction a, b, c;
      a = randomCoprimePair();
      b = randomCoprimePair();
      c = randomCoprimePair();

      output = output + removeStrayMarks(wrapRandomOrder(formatFraction(a, true) + "x" +
              formatFractionTerm(b) + TOKENS[2] + formatFraction(c, false)));

      result = combineFractions(a, b, c);

      if (debug)
        System.out.println(TOKENS[0] + result.getNumerator() + "" + result.getDenominator());
    }
  }

  private void createOneStep(int kind, int level)
  {
    boolean ops = (level != 3);

    if (kind == 19)
    {
      phase = ZERO;

      int a, b, c;

      if (level == 3)
      {
        b = Math.abs(randomInt(true, 5));
        c = Math.abs(randomInt(true, 5));
        a = c - b;
      }
      else
      {
        a = randomInt(true, 5);
        c = randomInt(true, 5);
        b = c - a;
      }

      String s = removeStrayMarks(wrapRandomOrder("x" + formatIntTerm(a, ops) + TOKENS[2] + formatSigned(c)));

      output = output + s;

      result = new LongFraction(b, 1);

      if (debug)
        System.out.println(TOKENS[0] + b);
    }

    if (kind == 20)
    {
      phase = ZERO;

      double a; int b, c;

      if (level == 3)
      {
        a = Math.abs(randomInt(true, 10));
        c = Math.abs(randomInt(true, 8)) + 2;
        b = (int)a * c;
      }
      else
      {
        a = randomInt(true, 10);
        c = randomInt(true, 10);
        b = (int)a * c;
      }

      String s = removeStrayMarks(wrapRandomOrder(formatInt(c, false) + TOKENS[7] + formatInt(b, false)));
      output = output + s;

      result = new LongFraction((int)a, 1);

      if (debug)
        System.out.println(TOKENS[0] + a);
    }

    if (kind >= 21 && kind <= 23)
    {
      phase = ONE;

      LongFraction f;
      int b = kind < 23 ? Math.abs(randomInt(true, 5)) : randomInt(true, 5);
      LongFraction a = randomRatio(true);

      if (kind < 23)
        f = new LongFraction(b, 1);
      else
        f = randomRatio(true);

      String s;

      if (kind == 21)
      {
        s = removeStrayMarks(wrapRandomOrder("x" + formatFractionTerm(a) + TOKENS[2] + formatInt(b, false)));
      }
      else
      {
        String x = formatFraction(a, false) + TOKENS[8];

        if (kind == 22)
          x += formatSigned(b);
        else if (kind == 23)
          x += formatFraction(f, false);

        s = removeStrayMarks(wrapRandomOrder(x));
      }

      result = Fractions.subtract(f, a);

      output = output + s;

      if (debug)
        System.out.println(TOKENS[0] + result);
    }

    if (kind == 24)
    {
      phase = ONE;

      LongFraction f, n;

      n = randomRatio(true);
      f = randomRatio(true);

      String s = removeStrayMarks(wrapRandomOrder(formatFraction(n, true) + TOKENS[7] + formatFraction(f, false)));

      output = output + s;

      result = Fractions.divide(f, n);

      if (debug)
        System.out.println(TOKENS[0] + result);

    }
  }

  private LongFraction randomCoprimePair()
  {
    int a, b;
    do
    {
      a = randomInt(true, 5);
      b = randomInt(true, 5);
    } while(a % b == 0);

    return new LongFraction(a, b);
  }

  private LongFraction randomRatio(boolean reject)
  {
    int fa, fb = 0;

    do
    {
      int val1 = randomInt(true, 5);
      int val2 = randomInt(true, 5);

      if (Math.abs(val1) > Math.abs(val2))
      {
        fa = val1;
        fb = val2;
      }
      else
      {
        fa = val2;
        fb = val1;
      }


      if ((reject && (fb % fa == 0)) || (!reject && fa % fb == 0))
        continue;
      else
        break;
    } while(true);

    return reject ? new LongFraction(fb, fa) : new LongFraction(fa, fb);
  }

  private LongFraction combineFractions(LongFraction term, LongFraction factor, LongFraction constant)
  {
    if (constant.doubleValue() > 0)
      factor = Fractions.subtract(factor, constant);
    else
      factor = Fractions.add(factor, new LongFraction(Math.abs(constant.getNumerator()), Math.abs(constant.getDenominator())));

    LongFraction r = Fractions.divide(factor, term);

    // Solves term * x + factor = constant for x.
    return new LongFraction(-1 * r.getNumerator(), r.getDenominator());
  }

  private int randomInt(boolean signed, int range)
  {
    int outInt;

    if (signed)
      outInt = (int)Math.round((.5 - App.getRandom().nextDouble()) * 2 * range);
    else
      outInt = (int)Math.round(App.getRandom().nextDouble() * range);

    if (outInt == 0)
      return randomInt(signed, range);

    return outInt;
  }

  private String wrapParens(String s)
  {
    return TOKENS[11] + s + TOKENS[12];
  }

  private String formatSigned(int i)
  {
    if ((i) < 0)
      return formatInt(i, true);

    return formatInt(i, false);
  }

  private String formatInt(int i, boolean neg)
  {
    String s = new String();

    if (i < 0)
      s = s + wrapParens("-");

    s = s + String.valueOf(Math.abs(i));

    if (neg)
      return "(" + s + ")";
    else
      return s;
  }

  private String formatFraction(LongFraction f, boolean parens)
  {
    long a = f.getNumerator();
    long b = f.getDenominator();

    if (a % b == 0)
      return formatInt((int)a / (int)b, parens);
    else
    {
      if (parens)
        return "(" + formatInt((int)a, false) + "/" + b + ")";
      else
        return formatInt((int)a, false) + "/" + b;
    }
  }

  private String formatFractionPlain(LongFraction f)
  {
    long a = f.getNumerator();
    long b = f.getDenominator();

    if (a % b == 0)
    {
      return formatSigned((int)a / (int)b);
    }
    else
    {
      if (a > 0)
        return formatFraction(f, false);
      else
        return formatFraction(f, true);
    }
  }

  private String formatFractionTerm(LongFraction f)
  {
    int option = App.getRandom().nextInt(0, 1);

    long a = f.getNumerator();
    long b = f.getDenominator();

    if (option == 0)
      return TOKENS[5] + formatFractionPlain(f);
    else
    {
      if (a < 0)
        return TOKENS[6] + formatFractionPlain(new LongFraction(Math.abs(a), b));
      else if (a > 0)
        return TOKENS[6] + formatFractionPlain(new LongFraction(a * -1, b));
      else
        return TOKENS[6] + formatFractionPlain(f);
    }
  }

  private String formatIntTerm(int a)
  {
    int option = App.getRandom().nextInt(0, 1);

    if (option == 0)
      return TOKENS[5] + formatSigned(a);
    else
    {
      if (a < 0)
        return TOKENS[6] + formatSigned(Math.abs(a));
      else if (a > 0)
        return TOKENS[6] + formatSigned(a * -1);
      else
        return TOKENS[6] + formatSigned(a);
    }
  }

  private String formatIntTerm(int a, boolean ops)
  {
    App.getRandom().nextInt(0, 1);

    if (ops == false)
    {
      if (a < 0)
        return TOKENS[6] + formatSigned(Math.abs(a));
      else if (a >= 0)
        return TOKENS[5] + formatSigned(a);
    }

    return formatIntTerm(a);
  }

  private String removeStrayMarks(String original)
  {
    boolean remove;

    int index = original.indexOf(TOKENS[3]);

    while (index != -1)
    {
      remove = false;

      try
      {
        if (index - 1 >= 0)
          Integer.parseInt(original.substring(index - 1, index));
        else
          remove = true;
      }
      catch(NumberFormatException nfe)
      {
        // If the previous character is not a digit, then this mark
        // is stray and should be removed.
        remove = true;
      }

      if (remove)
        original = original.substring(0, index) + original.substring(index + 1, original.length());

      index = original.indexOf(TOKENS[3], index + 1);
    }

    return original;
  }

  private String wrapRandomOrder(String s)
  {
    int seperatorIndex = s.indexOf("=");

    if (seperatorIndex < 0)
      return TOKENS[10] + s + TOKENS[9];

    String part1 = s.substring(0, seperatorIndex);
    String part2 = s.substring(seperatorIndex + 1, s.length());

    String wrapStart = TOKENS[10];

    // Randomly choose which of the two parts comes first.
    if (App.getRandom().nextChance() > 0.5)
      wrapStart = wrapStart + part1 + TOKENS[2] + part2;
    else
      wrapStart = wrapStart + part2 + TOKENS[2] + part1;

    return wrapStart + TOKENS[9];
  }

  private static char[] decodeChars(String encoded)
  {
    char[] tokens = encoded.toCharArray();

    // Strings shorter than two characters get an extra XOR on their first character.

    if (tokens.length < 2)
    {
      tokens[0] ^= 0x18;
    }

    return tokens;
  }

  private static String decodeString(char[] obfuscated)
  {
    int j;

    char[] tokens = obfuscated;
    char t;
    int q = 0;

    for (j = tokens.length; j > q; q++)
    {
      t = tokens[q];
      int index = ((q % 5) == 0) ? 52 : (((q % 5) == 1) ? 89 : (((q % 5) == 2) ? 46 : (((q % 5) == 3) ? 94 : 24)));

      t ^= index;

      tokens[q] = t;
    }

    return new String(tokens).intern();
  }
}
