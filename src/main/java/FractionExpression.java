import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

public class FractionExpression implements Serializable
{

    private boolean simplify;
    private int mode = 0;
    private static final String[] operatorSymbols = {
        "+", "-", "×", "÷"
    };
    private static final String[] operationLabels;
    private static boolean generatorFlags[] = {
        true, false, false, true, true
    };
    private static boolean basicGeneratorFlags[] = {
        false, false, false, true, true
    };
    private Vector numerators;
    private Vector denominators;
    private Vector numeratorHistory;
    private Vector denominatorHistory;
    private Vector numeratorSnapshots;
    private Vector denominatorSnapshots;
    private Vector expressions;
    private Vector operators;
    private int depth;
    private static OperatorTable cache;
    public static int loopGuard = 0;
    private static final String[] errorMessages = {
        decodeString(xorChars("\u0051\u006a")), decodeString(xorChars("\u002f\u0066\u007d\u0078\u0023")), decodeString(xorChars("\u004d\u006a")), decodeString(xorChars("\u002e\u0077\u0071\u0065\u0021\u0019\u0032\u0066\u006f\u0025\u0013\u0032\u0068\u006f\u0025\u0011\u0061")), decodeString(xorChars("\u002b\u0060\u0075\u007e\u0032\\\u0023\u0064\u002a\u0036\u000f\u0032\u0064"))
        , decodeString(xorChars("\u0057\u0032")), decodeString(xorChars("\u0056")), decodeString(xorChars("\u0051\u0032")), decodeString(xorChars("\u0051\u0032\u0031")), decodeString(xorChars("\u0057\u0032\u0031"))
        , decodeString(xorChars("\u0050")), decodeString(xorChars("\\\u0074\u0073\u0078\u0077\u0004")), decodeString(xorChars("\u0041\u0032")), decodeString(xorChars("\u0051\u0023\u0064")), decodeString(xorChars("\u004c\u006a"))
        , decodeString(xorChars("\u0028\u007a\u0079\u0078\u0032\\\u007b\u006f\u002a\u0039\u0013\u0032\u006f\u007e\u0032\u000c\u0032\u0068\u0065\u0077\u0009\u007c\u0078\u0065\u0079")), decodeString(xorChars("\u0028\u007a\u007d\u007e\u0077\u0013\u0062\u0079\u0078\u0036\u0008\u007d\u006e\u002a\u0033\u0013\u0077\u006f\u002a\u0039\u0013\u0066\u003c\u0068\u0032\u0010\u007d\u0072\u006d\u0077\u0008\u007d\u003c\u007e\u003f\u0019\u0032\u007f\u0062\u0038\u000f\u0077\u0072\u002a\u0036\u001f\u0066\u0075\u0065\u0039\u0052")), decodeString(xorChars("\u0025\u007d\u0069\u002a\u0034\u001d\u007c\u0072\u0065\u0023\\\u0076\u0075\u007c\u003e\u0018\u0077\u003c\u0068\u002e\\\u0068\u0079\u0078\u0038\u0052")), decodeString(xorChars("\u0053\"")), decodeString(xorChars("\u002c\u007e\u0079\u006b\u0024\u0019\u0032\u0068\u0073\u0027\u0019\u0032\u007d\u002a\u0023\u0019\u0060\u0071\u002a\u0031\u0015\u0060\u006f\u007e\u0079"))
        , decodeString(xorChars("\u002b\u0060\u0075\u007e\u0032\\\u0066\u0074\u006f\u0077\u0004\u0032\u0070\u006b\u0024\u0008\u003e\u003c\u006b\u0039\u0018\u0032\u006c\u007f\u0023\\\u0073\u003c\u0064\"\u0011\u0070\u0079\u0078\u0077\u0013\u007c\u003c\u006f\u0036\u001f\u007a\u003c\u0079\u003e\u0018\u0077\u003c\u0065\u0031\\\u0066\u0074\u006f\u0077\u001a\u0060\u007d\u0069\u0023\u0015\u007d\u0072\u002a\u0035\u001d\u0060\u0032")), decodeString(xorChars("\u0025\u007d\u0069\u002a\u0034\u001d\u007c\u0072\u0065\u0023\\\u0076\u0075\u007c\u003e\u0018\u0077\u003c\u0068\u002e\\\u0073\u0072\u002a\u002f\\\u0066\u0079\u0078\u003a\\\u0065\u0074\u0063\u003b\u0019\u0032\u007d\u002a\u0024\u0015\u0076\u0079\u002a\u003f\u0013\u007e\u0078\u0079\u0077\u001d\u0032\u0072\u007f\u003a\u001e\u0077\u006e\u0024")), decodeString(xorChars("\u003d\u0032\u0068\u006f\u0025\u0011\u0032\u0075\u0079\u0077\u001d\u0032\u0072\u007f\u003a\u001e\u0077\u006e\u002a\u0038\u000e\u0032\u007d\u002a\u0031\u000e\u0073\u007f\u007e\u003e\u0013\u007c\u003c\u0066\u003e\u0017\u0077\u003c\u0039\u0078\u0048\u003e\u003c\u007d\u003e\u0008\u007a\u003c\u0065\u0025\\\u0065\u0075\u007e\u003f\u0013\u0067\u0068\u002a\u002f\\\u0073\u007a\u007e\u0032\u000e\u0032\u0075\u007e\u006d\\\u003f\u002e\u0072\u007b\\\u0023\u0033\u0038\u002f\u0052")), decodeString(xorChars("\u0025\u007d\u0069\u002a\u0034\u001d\u007c\u0072\u0065\u0023\\\u007f\u0069\u0066\u0023\u0015\u0062\u0070\u0073\u0077\u001e\u006b\u003c\u006b\u0039\\\u006a\u003c\u007e\u0032\u000e\u007f\u003c\u007d\u003f\u0015\u007e\u0079\u002a\u0023\u0014\u0077\u003c\u006f\u0026\u0009\u0073\u0068\u0063\u0038\u0012\u0032\u0074\u0065\u003b\u0018\u0061\u003c\u0072\u0077\u0008\u0077\u006e\u0067\u0024\u0052")), decodeString(xorChars("\u0051\""))
        , decodeString(xorChars("\u004c\u006a")), decodeString(xorChars("\u0005")), decodeString(xorChars("\u0054\u006a")), decodeString(xorChars("\u0075"))
    };

    static 
    {
        operationLabels = (new String[] {
                decodeString(xorChars("\u003d\u0076\u0078\u002a\u0038\u000e\u0032\u006f\u007f\u0035\u0008\u0060\u007d\u0069\u0023")), decodeString(xorChars("\u0031\u0067\u0070\u007e\u003e\u000c\u007e\u0065\u002a\u0038\u000e\u0032\u0078\u0063\u0021\u0015\u0076\u0079")), errorMessages[3], errorMessages[4]
            });
    }

    public FractionExpression(boolean simplify)
    {
        initializeInstanceVars();
        this.simplify = simplify;
        drawEquation();
    }

    public FractionExpression(boolean simplify, int mode)
    {
        this.mode = mode;
        initializeInstanceVars();
        this.simplify = simplify;
        drawEquation();
    }

    private void initializeInstanceVars()
    {
        numerators = new Vector();
        denominators = new Vector();
        numeratorHistory = new Vector();
        denominatorHistory = new Vector();
        numeratorSnapshots = new Vector();
        denominatorSnapshots = new Vector();
        expressions = new Vector();
        operators = new Vector();
        operators.add(errorMessages[1]);
        depth = 1;
        cache = new OperatorTable();
    }

    private void drawEquation()
    {
        int flag = loopGuard;
        ExerciseGenerator exercisegenerator = new ExerciseGenerator();
        if(getMode() == 0)
        {
            exercisegenerator.setLevel(4);
            if(flag != 0)
            {
                exercisegenerator.setLevel(mode);
            }
        } else
        {
            exercisegenerator.setLevel(mode);
        }
        String s;
        do
        {
            if(getMode() == 0)
            {
                s = exercisegenerator.generate(basicGeneratorFlags);
                if(flag == 0)
                {
                    continue;
                }
            }
            s = exercisegenerator.generate(generatorFlags);
        } while(s.indexOf(errorMessages[28]) != -1 || s.indexOf(errorMessages[27]) != -1 || s.indexOf(errorMessages[26]) != -1 || 
               getMode() == 0 && exercisegenerator.getExpression().indexOf("/") != -1);
        s = normalizeInput(s);
        processTerms(s);
        if(numerators.size() == 1 && ((String)numerators.get(0)).equals("x") || denominators.size() == 1 && ((String)denominators.get(0)).equals("x"))
        {
            initializeInstanceVars();
            drawEquation();
        }
        if(simplify && getMode() == 0 && classify() > 2 || !simplify && getMode() == 0 && classify() > 1 || simplify && getMode() == 2 && classify() == 2 || !simplify && getMode() == 2 && classify() == 1)
        {
            initializeInstanceVars();
            drawEquation();
        }
    }

    public int getMode()
    {
        return mode;
    }

    public static OperatorTable getCache()
    {
        return cache;
    }

    private void splitTerms(String s)
    {
        int flag = loopGuard;
        numerators = new Vector();
        denominators = new Vector();
        s = replaceAll(s, errorMessages[2], "x");
        int i = s.indexOf("=");
        String s1 = s.substring(0, i);
        String s2 = s.substring(i + 1);
        s1.trim();
        s2.trim();
        StringTokenizer stringtokenizer = new StringTokenizer(s1, " ", false);
        while(stringtokenizer.hasMoreTokens()) 
        {
            numerators.addElement(stringtokenizer.nextToken());
            if(flag != 0)
            {
                break;
            }
        }
        stringtokenizer = new StringTokenizer(s2, " ", false);
        while(stringtokenizer.hasMoreTokens()) 
        {
            denominators.addElement(stringtokenizer.nextToken());
            if(flag != 0)
            {
                break;
            }
        }
        for(int j = 0; j < numerators.size(); j++)
        {
            if(((String)numerators.get(j)).equals("\n"))
            {
                numerators.remove(j);
                j--;
            }
            if(flag != 0)
            {
                break;
            }
        }

        for(int k = 0; k < denominators.size(); k++)
        {
            if(((String)denominators.get(k)).equals("\n"))
            {
                denominators.remove(k);
                k--;
            }
            if(flag != 0)
            {
                break;
            }
        }

    }

    private void processTerms(String s)
    {
        splitTerms(s);
        removeEmptyTerms();
        takeSnapshot();
    }

    private String normalizeInput(String s)
    {
        int flag = loopGuard;
        s = s.substring(7);
        s = s.substring(0, s.indexOf(errorMessages[11]));
        s = replaceAll(s, errorMessages[10], "");
        s = replaceAll(s, errorMessages[6], "");
        s = replaceAll(s, "(", "");
        s = replaceAll(s, ")", "");
        s = replaceAll(s, errorMessages[2], "x");
        s = replaceAll(s, errorMessages[8], errorMessages[5]);
        int from = 0;
        while(s.indexOf(errorMessages[7], from) != -1)
        {
            int i = s.indexOf(errorMessages[7], from);
            if(s.charAt(i + 2) == '-')
            {
                from = i + 1;
                continue;
            }
            s = (new StringBuffer()).append(s.substring(0, i)).append(errorMessages[9]).append(s.substring(i + 2)).toString();
            if(flag != 0)
            {
                break;
            }
        }

        return s;
    }

    private String replaceAll(String s, String s1, String s2)
    {
        int flag = loopGuard;
        while(s.indexOf(s1) != -1)
        {
            s = (new StringBuffer()).append(s.substring(0, s.indexOf(s1))).append(s2).append(s.substring(s.indexOf(s1) + s1.length())).toString();
            if(flag != 0)
            {
                break;
            }
        }

        return s;
    }

    public void addTerm(String s, int i, int j)
        throws ExpressionException, NumberFormatException
    {
        int flag = loopGuard;
        s = s.trim();
        validateTerm(s, i, j);
        numeratorHistory.addElement(numerators.clone());
        denominatorHistory.addElement(denominators.clone());
        expressions.addElement(describeOperator(s, i, j));
        operators.addElement(operationLabels[j]);
        if(s.equals("x"))
        {
            s = errorMessages[2];
        }
        apply:
        {
            if(j == 3)
            {
                writeOneXAsX();
                if(flag == 0)
                {
                    break apply;
                }
            }
            if(j == 2)
            {
                removeEmptyTerms();
                removeZeroXTerms();
                if(flag == 0)
                {
                    break apply;
                }
            }
            if(i == 0 || i == 1)
            {
                if(s.indexOf("x") != -1)
                {
                    if(hasFraction(s) || hasFractionTerm(numerators, denominators))
                    {
                        addFractionXTerm(s, i, numerators);
                        addFractionXTerm(s, i, denominators);
                        if(flag == 0)
                        {
                            break apply;
                        }
                    }
                    addIntegerXTerm(s, i, numerators);
                    addIntegerXTerm(s, i, denominators);
                    if(flag == 0)
                    {
                        break apply;
                    }
                }
                if(hasFraction(s) || hasFractionTerm(numerators, denominators))
                {
                    addFractionNumber(s, i, numerators);
                    addFractionNumber(s, i, denominators);
                    if(flag == 0)
                    {
                        break apply;
                    }
                }
                addIntegerNumber(s, i, numerators);
                addIntegerNumber(s, i, denominators);
                if(flag == 0)
                {
                    break apply;
                }
            }
            if(i == 2)
            {
                if(s.indexOf("x") != -1)
                {
                    if(hasFraction(s) || hasFractionTerm(numerators, denominators))
                    {
                        multiplyByFractionXTerm(s, i, numerators);
                        multiplyByFractionXTerm(s, i, denominators);
                        if(flag == 0)
                        {
                            break apply;
                        }
                    }
                    multiplyByIntegerXTerm(s, i, numerators);
                    multiplyByIntegerXTerm(s, i, denominators);
                    if(flag == 0)
                    {
                        break apply;
                    }
                }
                if(hasFraction(s) || hasFractionTerm(numerators, denominators))
                {
                    multiplyByFractionNumber(s, i, numerators);
                    multiplyByFractionNumber(s, i, denominators);
                    if(flag == 0)
                    {
                        break apply;
                    }
                }
                multiplyByIntegerNumber(s, i, numerators);
                multiplyByIntegerNumber(s, i, denominators);
                if(flag == 0)
                {
                    break apply;
                }
            }
            if(i == 3)
            {
                if(s.indexOf("x") != -1)
                {
                    multiplyByFractionXTerm(s, i, numerators);
                    multiplyByFractionXTerm(s, i, denominators);
                    if(flag != 0)
                    {
                        multiplyByFractionNumber(s, i, numerators);
                        multiplyByFractionNumber(s, i, denominators);
                    }
                } else
                {
                    multiplyByFractionNumber(s, i, numerators);
                    multiplyByFractionNumber(s, i, denominators);
                }
            }
        }
        reduceFractions();
        if(!simplify)
        {
            writeOneXAsX();
            removeEmptyTerms();
            removeZeroXTerms();
        }
        depth++;
        takeSnapshot();
    }

    private void addIntegerXTerm(String s, int i, Vector vector)
    {
        int flag = loopGuard;
        int k;
        if(s.equals(errorMessages[0]))
        {
            k = -1;
            if(flag != 0)
            {
                k = Integer.parseInt(s.substring(0, s.indexOf("x")));
            }
        } else
        {
            k = Integer.parseInt(s.substring(0, s.indexOf("x")));
        }
        boolean flag1 = false;
        for(int j = 0; j < vector.size(); j++)
        {
            update:
            {
                if(!flag1)
                {
                    String s1 = (String)vector.get(j);
                    if(s1.indexOf("x") != -1)
                    {
                        int i1;
                        coefficient:
                        {
                            if(s1.equals("x"))
                            {
                                i1 = 1;
                                if(flag == 0)
                                {
                                    break coefficient;
                                }
                            }
                            if(s1.equals(errorMessages[0]))
                            {
                                i1 = -1;
                                if(flag != 0)
                                {
                                    i1 = Integer.parseInt(s1.substring(0, s1.indexOf("x")));
                                }
                            } else
                            {
                                i1 = Integer.parseInt(s1.substring(0, s1.indexOf("x")));
                            }
                        }
                        if(i == 0)
                        {
                            vector.set(j, (new StringBuffer()).append(i1 + k).append("x").toString());
                            flag1 = true;
                            if(flag == 0)
                            {
                                break update;
                            }
                        }
                        if(i == 1)
                        {
                            vector.set(j, (new StringBuffer()).append(i1 - k).append("x").toString());
                            flag1 = true;
                        }
                    }
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        if(!flag1)
        {
            vector.add(operatorSymbols[0]);
            if(i == 0)
            {
                vector.add((new StringBuffer()).append(k).append("x").toString());
                if(flag == 0)
                {
                    return;
                }
            }
            vector.add((new StringBuffer()).append("").append(-k).append("x").toString());
        }
    }

    private void addIntegerNumber(String s, int i, Vector vector)
    {
        int flag = loopGuard;
        int k = Integer.parseInt(s);
        boolean flag1 = false;
        for(int i1 = 0; i1 < vector.size(); i1++)
        {
            update:
            {
                if(!flag1)
                {
                    String s1 = (String)vector.get(i1);
                    if(s1.indexOf("x") == -1 && !isBlankTerm(s1))
                    {
                        int j = Integer.parseInt(s1);
                        if(i == 0)
                        {
                            vector.set(i1, (new StringBuffer()).append("").append(j + k).toString());
                            flag1 = true;
                            if(flag == 0)
                            {
                                break update;
                            }
                        }
                        if(i == 1)
                        {
                            vector.set(i1, (new StringBuffer()).append("").append(j - k).toString());
                            flag1 = true;
                        }
                    }
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        if(!flag1)
        {
            vector.add(operatorSymbols[0]);
            if(i == 0)
            {
                vector.add((new StringBuffer()).append("").append(k).toString());
                if(flag == 0)
                {
                    return;
                }
            }
            if(k < 0)
            {
                vector.add((new StringBuffer()).append("").append(Math.abs(k)).toString());
                if(flag == 0)
                {
                    return;
                }
            }
            vector.add((new StringBuffer()).append("-").append(k).toString());
        }
    }

    private void multiplyByIntegerXTerm(String s, int i, Vector vector)
    {
        int flag = loopGuard;
        int l = Integer.parseInt(s.substring(0, s.indexOf("x")));
        for(int j = 0; j < vector.size(); j++)
        {
            String s1 = (String)vector.get(j);
            update:
            {
                if(s1.indexOf("x") != -1)
                {
                    int k = Integer.parseInt(s1.substring(0, s1.indexOf("x")));
                    if(i == 2)
                    {
                        vector.set(j, (new StringBuffer()).append(k * l).append("").toString());
                        if(flag == 0)
                        {
                            break update;
                        }
                    }
                    if(i != 3)
                    {
                        break update;
                    }
                    int i1 = k / l;
                    vector.set(j, (new StringBuffer()).append("")
                        .append(i1).toString());
                    if(flag == 0)
                    {
                        break update;
                    }
                }
                if(!isBlankTerm(s1))
                {
                    int i2 = Integer.parseInt(s1);
                    if(i == 2)
                    {
                        vector.set(j, (new StringBuffer()).append(i2 * l).append("x").toString());
                        if(flag == 0)
                        {
                            break update;
                        }
                    }
                    if(i == 3)
                    {
                        int j2 = i2 / l;
                        vector.set(j, (new StringBuffer()).append(j2).append("")
                            .toString());
                    }
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

    }

    private void multiplyByIntegerNumber(String s, int i, Vector vector)
    {
        int flag = loopGuard;
        int j = Integer.parseInt(s);
        for(int k = 0; k < vector.size(); k++)
        {
            String s1 = (String)vector.get(k);
            update:
            {
                if(s1.indexOf("x") != -1)
                {
                    int l;
                    coefficient:
                    {
                        if(s1.equals("x"))
                        {
                            l = 1;
                            if(flag == 0)
                            {
                                break coefficient;
                            }
                        }
                        if(s1.equals(errorMessages[0]))
                        {
                            l = -1;
                            if(flag != 0)
                            {
                                l = Integer.parseInt(s1.substring(0, s1.indexOf("x")));
                            }
                        } else
                        {
                            l = Integer.parseInt(s1.substring(0, s1.indexOf("x")));
                        }
                    }
                    if(i == 2)
                    {
                        vector.set(k, (new StringBuffer()).append(l * j).append("x").toString());
                        if(flag == 0)
                        {
                            break update;
                        }
                    }
                    if(i != 3)
                    {
                        break update;
                    }
                    int j1 = l / j;
                    vector.set(k, (new StringBuffer()).append(j1).append("").toString());
                    if(flag == 0)
                    {
                        break update;
                    }
                }
                if(!isBlankTerm(s1))
                {
                    int k1 = Integer.parseInt(s1);
                    if(i == 2)
                    {
                        vector.set(k, (new StringBuffer()).append("").append(k1 * j).toString());
                        if(flag == 0)
                        {
                            break update;
                        }
                    }
                    if(i == 3)
                    {
                        int k2 = k1 / j;
                        vector.set(k, (new StringBuffer()).append("")
                            .append(k2).toString());
                    }
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

    }

    private void addFractionXTerm(String s, int i, Vector vector)
    {
        int flag = loopGuard;
        Fraction fraction = new Fraction(numeratorOf(s), denominatorOf(s));
        boolean flag1 = false;
        for(int j = 0; j < vector.size(); j++)
        {
            update:
            {
                if(!flag1)
                {
                    String s1 = (String)vector.get(j);
                    if(!isBlankTerm(s1))
                    {
                        Fraction fraction1;
                        operand:
                        {
                            if(!hasFraction(s1))
                            {
                                fraction1 = new Fraction(parseCoefficient(s1), 1);
                                if(flag == 0)
                                {
                                    break operand;
                                }
                            }
                            fraction1 = new Fraction(numeratorOf(s1), denominatorOf(s1));
                        }
                        if(s1.indexOf("x") != -1)
                        {
                            if(i == 0)
                            {
                                fraction.add(fraction1);
                                String s2 = fraction.asString();
                                vector.set(j, (new StringBuffer()).append("")
                                    .append(s2).append("x").toString());
                                flag1 = true;
                                if(flag == 0)
                                {
                                    break update;
                                }
                            }
                            if(i == 1)
                            {
                                fraction.set(fraction.getNumerator() * -1, fraction.getDenominator());
                                fraction1.add(fraction);
                                String s3 = fraction1.asString();
                                vector.set(j, (new StringBuffer()).append("")
                                    .append(s3).append("x")
                                    .toString());
                                flag1 = true;
                            }
                        }
                    }
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        if(!flag1)
        {
            vector.add(operatorSymbols[0]);
            if(i == 0)
            {
                vector.add((new StringBuffer()).append(fraction).append("x").toString());
                if(flag == 0)
                {
                    return;
                }
            }
            fraction.set(fraction.getNumerator() * -1, fraction.getDenominator());
            vector.add((new StringBuffer()).append("")
                .append(fraction).append("x").toString());
        }
    }

    private void addFractionNumber(String s, int i, Vector vector)
    {
        int flag = loopGuard;
        Fraction fraction;
        value:
        {
            if(hasFraction(s))
            {
                fraction = new Fraction(numeratorOf(s), denominatorOf(s));
                if(flag == 0)
                {
                    break value;
                }
            }
            fraction = new Fraction(parseCoefficient(s), 1);
        }
        boolean flag1 = false;
        for(int j = 0; j < vector.size(); j++)
        {
            update:
            {
                if(!flag1)
                {
                    String s1 = (String)vector.get(j);
                    if(s1.indexOf('x') == -1 && !isBlankTerm(s1))
                    {
                        Fraction fraction1;
                        operand:
                        {
                            if(!hasFraction(s1))
                            {
                                fraction1 = new Fraction(parseCoefficient(s1), 1);
                                if(flag == 0)
                                {
                                    break operand;
                                }
                            }
                            fraction1 = new Fraction(numeratorOf(s1), denominatorOf(s1));
                        }
                        if(i == 0)
                        {
                            fraction.add(fraction1);
                            String s2 = fraction.asString();
                            vector.set(j, (new StringBuffer()).append("")
                                .append(s2).toString());
                            flag1 = true;
                            if(flag == 0)
                            {
                                break update;
                            }
                        }
                        if(i == 1)
                        {
                            fraction.set(fraction.getNumerator() * -1, fraction.getDenominator());
                            fraction1.add(fraction);
                            String s3 = fraction1.asString();
                            vector.set(j, (new StringBuffer()).append("")
                                .append(s3).toString());
                            flag1 = true;
                        }
                    }
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        if(!flag1)
        {
            vector.add(operatorSymbols[0]);
            if(i == 0)
            {
                vector.add((new StringBuffer()).append("").append(fraction).toString());
                if(flag == 0)
                {
                    return;
                }
            }
            fraction.set(fraction.getNumerator() * -1, fraction.getDenominator());
            vector.add((new StringBuffer()).append("").append(fraction).toString());
        }
    }

    private void multiplyByFractionXTerm(String s, int i, Vector vector)
    {
        int flag = loopGuard;
        Fraction fraction;
        value:
        {
            if(hasFraction(s))
            {
                fraction = new Fraction(numeratorOf(s), denominatorOf(s));
                if(flag == 0)
                {
                    break value;
                }
            }
            fraction = new Fraction(parseCoefficient(s), 1);
        }
        for(int j = 0; j < vector.size(); j++)
        {
            String s1 = (String)vector.get(j);
            update:
            {
                if(!isBlankTerm(s1))
                {
                    Fraction fraction1;
                    operand:
                    {
                        if(!hasFraction(s1))
                        {
                            fraction1 = new Fraction(parseCoefficient(s1), 1);
                            if(flag == 0)
                            {
                                break operand;
                            }
                        }
                        fraction1 = new Fraction(numeratorOf(s1), denominatorOf(s1));
                    }
                    if(i == 2)
                    {
                        String s2 = (new StringBuffer()).append("").append(fraction.getNumerator() * fraction1.getNumerator()).append("/")
                            .append(fraction.getDenominator() * fraction1.getDenominator()).toString();
                        vector.set(j, (new StringBuffer()).append(s2).append("x").toString());
                        if(flag == 0)
                        {
                            break update;
                        }
                    }
                    if(i == 3)
                    {
                        String s3 = (new StringBuffer()).append("")
                            .append(fraction.getDenominator() * fraction1.getNumerator()).append("/").append(fraction.getNumerator() * fraction1.getDenominator()).toString();
                        vector.set(j, s3);
                    }
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

    }

    private void multiplyByFractionNumber(String s, int i, Vector vector)
    {
        int flag = loopGuard;
        Fraction fraction;
        value:
        {
            if(hasFraction(s))
            {
                fraction = new Fraction(numeratorOf(s), denominatorOf(s));
                if(flag == 0)
                {
                    break value;
                }
            }
            fraction = new Fraction(parseCoefficient(s), 1);
        }
        for(int j = 0; j < vector.size(); j++)
        {
            String s1 = (String)vector.get(j);
            update:
            {
                if(!isBlankTerm(s1))
                {
                    Fraction fraction1;
                    operand:
                    {
                        if(!hasFraction(s1))
                        {
                            fraction1 = new Fraction(parseCoefficient(s1), 1);
                            if(flag == 0)
                            {
                                break operand;
                            }
                        }
                        fraction1 = new Fraction(numeratorOf(s1), denominatorOf(s1));
                    }
                    if(i == 2)
                    {
                        String s2 = (new StringBuffer()).append("").append(fraction.getNumerator() * fraction1.getNumerator()).append("/")
                            .append(fraction.getDenominator() * fraction1.getDenominator()).toString();
                        if(s1.indexOf('x') != -1)
                        {
                            vector.set(j, (new StringBuffer()).append(s2).append("x").toString());
                            if(flag == 0)
                            {
                                break update;
                            }
                        }
                        vector.set(j, s2);
                        if(flag == 0)
                        {
                            break update;
                        }
                    }
                    if(i == 3)
                    {
                        String s3 = (new StringBuffer()).append("")
                            .append(fraction.getDenominator() * fraction1.getNumerator()).append("/").append(fraction.getNumerator() * fraction1.getDenominator()).toString();
                        if(s1.indexOf('x') != -1)
                        {
                            vector.set(j, (new StringBuffer()).append(s3).append("x")
                                .toString());
                            if(flag != 0)
                            {
                                vector.set(j, s3);
                            }
                        } else
                        {
                            vector.set(j, s3);
                        }
                    }
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

    }

    private void validateTerm(String s, int i, int j)
        throws ExpressionException, NumberFormatException
    {
        int flag = loopGuard;
        if(j != 2 && j != 3 && s.equals(""))
        {
            throw new ExpressionException(errorMessages[19]);
        }
        if(j != 2 && j != 3)
        {
            if(s.indexOf(errorMessages[18]) != -1)
            {
                throw new ExpressionException(errorMessages[17]);
            }
            if(i == 3 && (s.equals("0") || s.indexOf(errorMessages[25]) == 1 || 
                s.indexOf(errorMessages[24]) != -1))
            {
                throw new ExpressionException(errorMessages[17]);
            }
        }
        if(j != 2 && j != 3)
        {
            int variableCount = 0;
            int slashCount = 0;
            if(s.indexOf('x') != -1 && s.indexOf('x') != s.length() - 1)
            {
                throw new ExpressionException(errorMessages[20]);
            }
            if(s.indexOf('/') != -1 && (s.indexOf('/') == s.length() - 1 || s.indexOf('/') == 0))
            {
                throw new ExpressionException(errorMessages[20]);
            }
            for(int k = 0; k < s.length(); k++)
            {
                if(!Character.isDigit(s.charAt(k)) && s.charAt(k) != '/' && s.charAt(k) != 'x' && s.charAt(k) != '-') // evaluating the allowable number format
                {
                    if(s.indexOf('x') != -1 && s.indexOf('/') != -1)
                    {
                        throw new ExpressionException(errorMessages[20]);
                    }
                    throw new ExpressionException(errorMessages[22]);
                }
                if(s.charAt(k) == '/')
                {
                    slashCount++;
                    if(k == 0 || k == s.length() - 1)
                    {
                        if(s.indexOf('x') != -1 && s.indexOf('/') != -1)
                        {
                            throw new ExpressionException(errorMessages[20]);
                        }
                        throw new ExpressionException(errorMessages[22]);
                    }
                    if(!Character.isDigit(s.charAt(k - 1)) || !Character.isDigit(s.charAt(k + 1)))
                    {
                        throw new ExpressionException(errorMessages[22]);
                    }
                }
                if(s.charAt(k) == 'x')
                {
                    variableCount++;
                }
                if(flag != 0)
                {
                    break;
                }
            }

            if(slashCount > 1 || variableCount > 1)
            {
                throw new ExpressionException(errorMessages[22]);
            }
        }
        parse:
        {
            if(j != 2 && j != 3 && !s.equals("x") && !s.equals(errorMessages[0]))
            {
                if(hasFraction(s))
                {
                    numeratorOf(s);
                    denominatorOf(s);
                    if(flag == 0)
                    {
                        break parse;
                    }
                }
                if(s.indexOf("x") != -1)
                {
                    Integer.parseInt(s.substring(0, s.indexOf("x")));
                    if(flag != 0)
                    {
                        Integer.parseInt(s);
                    }
                } else
                {
                    Integer.parseInt(s);
                }
            }
        }
        if(j != 2 && j != 3)
        {
            if((i == 0 || i == 1) && j == 1)
            {
                throw new ExpressionException(errorMessages[16]);
            }
            if((i == 2 || i == 3) && j == 0)
            {
                throw new ExpressionException(errorMessages[16]);
            }
        }
        if(i == 3 && s.indexOf("x") != -1 && hasNumberTerm(numerators, denominators))
        {
            throw new ExpressionException(errorMessages[21]);
        }
        if(i == 2 && s.indexOf("x") != -1 && hasVariable(numerators, denominators))
        {
            throw new ExpressionException(errorMessages[23]);
        }
    }

    private void removeEmptyTerms()
    {
        int flag = loopGuard;
        for(int i = 0; i < numerators.size(); i++)
        {
            if(((String)numerators.get(i)).equals("0") || ((String)numerators.get(i)).equals("-0"))
            {
                numerators.remove(i);
                if(i > 1)
                {
                    numerators.remove(i - 1);
                }
                if(i < numerators.size() - 1)
                {
                    numerators.remove(i);
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        for(int j = 0; j < denominators.size(); j++)
        {
            if(((String)denominators.get(j)).equals("0") || ((String)denominators.get(j)).equals("-0"))
            {
                denominators.remove(j);
                if(j > 1)
                {
                    denominators.remove(j - 1);
                }
                if(j < denominators.size() - 1)
                {
                    denominators.remove(j);
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        if(numerators.size() == 0)
        {
            numerators.add("0");
        }
        if(denominators.size() == 0)
        {
            denominators.add("0");
        }
    }

    private void removeZeroXTerms()
    {
        int flag = loopGuard;
        for(int i = 0; i < numerators.size(); i++)
        {
            if(((String)numerators.get(i)).equals(errorMessages[14]))
            {
                numerators.remove(i);
                if(i > 1)
                {
                    numerators.remove(i - 1);
                }
                if(i < numerators.size() - 1)
                {
                    numerators.remove(i);
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        for(int j = 0; j < denominators.size(); j++)
        {
            if(((String)denominators.get(j)).equals(errorMessages[14]))
            {
                denominators.remove(j);
                if(j > 1)
                {
                    denominators.remove(j - 1);
                }
                if(j < denominators.size() - 1)
                {
                    denominators.remove(j);
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        if(numerators.size() == 0)
        {
            numerators.add("0");
        }
        if(denominators.size() == 0)
        {
            denominators.add("0");
        }
    }

    private void writeOneXAsX()
    {
        int flag = loopGuard;
        for(int i = 0; i < numerators.size(); i++)
        {
            String s = (String)numerators.get(i);
            replace:
            {
                if(s.equals(errorMessages[2]))
                {
                    numerators.set(i, "x");
                    if(flag == 0)
                    {
                        break replace;
                    }
                }
                if(s.equals(errorMessages[13]))
                {
                    numerators.set(i, errorMessages[0]);
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        for(int j = 0; j < denominators.size(); j++)
        {
            String s1 = (String)denominators.get(j);
            replace:
            {
                if(s1.equals(errorMessages[2]))
                {
                    denominators.set(j, "x");
                    if(flag == 0)
                    {
                        break replace;
                    }
                }
                if(s1.equals(errorMessages[13]))
                {
                    denominators.set(j, errorMessages[0]);
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

    }

    public static boolean isBlankTerm(String s)
    {
        if(s.equals("+") || s.equals("-")
             || s.equals("×")
             || s.equals("÷"))
        {
            return true;
        } else
        {
            return false;
        }
    }

    private boolean hasNumberTerm(Vector vector, Vector vector1)
    {
        int flag = loopGuard;
        for(int i = 0; i < vector.size(); i++)
        {
            String s = (String)vector.get(i);
            if(s.indexOf("x") == -1 && !isBlankTerm(s))
            {
                return true;
            }
            if(flag != 0)
            {
                break;
            }
        }

        for(int j = 0; j < vector1.size(); j++)
        {
            String s1 = (String)vector1.get(j);
            if(s1.indexOf("x") == -1 && !isBlankTerm(s1))
            {
                return true;
            }
            if(flag != 0)
            {
                break;
            }
        }

        return false;
    }

    private boolean hasVariable(Vector vector, Vector vector1)
    {
        int flag = loopGuard;
        for(int i = 0; i < vector.size(); i++)
        {
            if(((String)vector.get(i)).indexOf("x") != -1)
            {
                return true;
            }
            if(flag != 0)
            {
                break;
            }
        }

        for(int j = 0; j < vector1.size(); j++)
        {
            if(((String)vector1.get(j)).indexOf("x") != -1)
            {
                return true;
            }
            if(flag != 0)
            {
                break;
            }
        }

        return false;
    }

    private boolean hasFractionTerm(Vector vector, Vector vector1)
    {
        int flag = loopGuard;
        for(int i = 0; i < vector.size(); i++)
        {
            if(((String)vector.get(i)).indexOf("/") != -1)
            {
                return true;
            }
            if(flag != 0)
            {
                break;
            }
        }

        for(int j = 0; j < vector1.size(); j++)
        {
            if(((String)vector1.get(j)).indexOf("/") != -1)
            {
                return true;
            }
            if(flag != 0)
            {
                break;
            }
        }

        return false;
    }

    public static boolean hasFraction(String s)
    {
        if(s.indexOf('/') != -1)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public static int numeratorOf(String s)
    {
        if(s.indexOf("/") != -1)
        {
            return Integer.parseInt(s.substring(0, s.indexOf('/')));
        } else
        {
            return parseCoefficient(s);
        }
    }

    public static int denominatorOf(String s)
    {
        if(s.indexOf("/") != -1)
        {
            if(s.indexOf('x') == -1)
            {
                return Integer.parseInt(s.substring(s.indexOf('/') + 1));
            } else
            {
                return Integer.parseInt(s.substring(s.indexOf('/') + 1, s.indexOf('x')));
            }
        } else
        {
            return 1;
        }
    }

    private static int parseCoefficient(String s)
    {
        if(s.indexOf('x') == -1)
        {
            if(s.indexOf('-') == 0)
            {
                return -1 * Integer.parseInt(s.substring(1));
            } else
            {
                return Integer.parseInt(s);
            }
        }
        if(s.equals("x"))
        {
            return 1;
        }
        if(s.equals(errorMessages[0]))
        {
            return -1;
        }
        if(s.indexOf('-') == 0)
        {
            return -1 * Integer.parseInt(s.substring(1, s.indexOf('x')));
        } else
        {
            return Integer.parseInt(s.substring(0, s.indexOf('x')));
        }
    }

    private Vector copyWithSignsMoved(Vector vector)
    {
        int flag = loopGuard;
        Vector vector1 = (Vector)vector.clone();
        for(int i = 0; i < vector1.size(); i++)
        {
            String s = (String)vector1.get(i);
            if(!isBlankTerm(s) && s.charAt(0) == '-' && i > 0)
            {
                vector1.set(i, s.substring(1));
                vector1.set(i - 1, "-");
            }
            if(flag != 0)
            {
                break;
            }
        }

        return vector1;
    }

    private void reduceFractions()
    {
        int flag = loopGuard;
        for(int i = 0; i < numerators.size(); i++)
        {
            String s = (String)numerators.get(i);
            reduce:
            {
                if(hasFraction(s))
                {
                    double d = numeratorOf(s);
                    double d1 = denominatorOf(s);
                    if(d / d1 == Math.floor(d / d1)) // checking if it's a whole number
                    {
                        if(s.indexOf('x') != -1)
                        {
                            numerators.set(i, (new StringBuffer()).append((int)(d / d1)).append("x")
.toString());
                            if(flag == 0)
                            {
                                break reduce;
                            }
                        }
                        numerators.set(i, (new StringBuffer()).append("")
.append((int)(d / d1)).toString());
                        if(flag == 0)
                        {
                            break reduce;
                        }
                    }
                    if(d1 < 0.0D && d > 0.0D)
                    {
                        d1 = -d1;
                        d = -d;
                    }
                    if(d1 < 0.0D && d < 0.0D)
                    {
                        d1 = -d1;
                        d = -d;
                    }
                    boolean flag1 = false;
                    if(d < 0)
                    {
                        flag1 = true;
                    }
                    int j;
                    do
                    {
                        double abs = Math.abs(d);
                        j = gcd((int)abs, (int)d1);
                        d = abs / j;
                        d1 /= j;
                    } while(j != 1);
                    if(flag1)
                    {
                        d = -d;
                    }
                    if(s.indexOf('x') != -1)
                    {
                        numerators.set(i, (new StringBuffer()).append((int)d).append("/")
.append((int)d1).append("x")
.toString());
                        if(flag == 0)
                        {
                            break reduce;
                        }
                    }
                    numerators.set(i, (new StringBuffer()).append((int)d).append("/")
.append((int)d1).toString());
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        for(int k = 0; k < denominators.size(); k++)
        {
            String s1 = (String)denominators.get(k);
            reduce:
            {
                if(hasFraction(s1))
                {
                    double d2 = numeratorOf(s1);
                    double d3 = denominatorOf(s1);
                    if(d2 / d3 == Math.floor(d2 / d3)) // checking if it's a whole number
                    {
                        if(s1.indexOf('x') != -1)
                        {
                            denominators.set(k, (new StringBuffer()).append((int)(d2 / d3)).append("x")
.toString());
                            if(flag == 0)
                            {
                                break reduce;
                            }
                        }
                        denominators.set(k, (new StringBuffer()).append("")
.append((int)(d2 / d3)).toString());
                        if(flag == 0)
                        {
                            break reduce;
                        }
                    }
                    if(d3 < 0.0D && d2 > 0.0D)
                    {
                        d3 = -d3;
                        d2 = -d2;
                    }
                    if(d3 < 0.0D && d2 < 0.0D)
                    {
                        d3 = -d3;
                        d2 = -d2;
                    }
                    boolean flag2 = false;
                    if(d2 < 0)
                    {
                        flag2 = true;
                    }
                    int l;
                    do
                    {
                        double abs = Math.abs(d2);
                        l = gcd((int)abs, (int)d3);
                        d2 = abs / l;
                        d3 /= l;
                    } while(l != 1);
                    if(flag2)
                    {
                        d2 = -d2;
                    }
                    if(s1.indexOf('x') != -1)
                    {
                        denominators.set(k, (new StringBuffer()).append((int)d2).append("/")
.append((int)d3).append("x")
.toString());
                        if(flag == 0)
                        {
                            break reduce;
                        }
                    }
                    denominators.set(k, (new StringBuffer()).append((int)d2).append("/")
.append((int)d3).toString());
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

    }

    private int gcd(int i, int j)
    {
        if(i < j)
        {
            int k = j;
            j = i;
            i = k;
        }
        if(j == 0)
        {
            return i;
        } else
        {
            return gcd(j, i % j);
        }
    }

    public String toString()
    {
        int flag = loopGuard;
        String s = "";
        String s1 = "";
        Vector vector = copyWithSignsMoved(numerators);
        Vector vector1 = copyWithSignsMoved(denominators);
        for(int i = 0; i < vector.size(); i++)
        {
            s = (new StringBuffer()).append(s).append((String)vector.get(i)).toString();
            s = (new StringBuffer()).append(s).append(" ").toString();
            if(flag != 0)
            {
                break;
            }
        }

        for(int j = 0; j < vector1.size(); j++)
        {
            s1 = (new StringBuffer()).append(s1).append((String)vector1.get(j)).toString();
            s1 = (new StringBuffer()).append(s1).append(" ").toString();
            if(flag != 0)
            {
                break;
            }
        }

        s = (new StringBuffer()).append(s).append(errorMessages[12]).toString();
        s = (new StringBuffer()).append(s).append(s1).toString();
        return s;
    }

    private void takeSnapshot()
    {
        int flag = loopGuard;
        numeratorSnapshots.addElement(copyWithSignsMoved((Vector)numerators.clone()));
        denominatorSnapshots.addElement(copyWithSignsMoved((Vector)denominators.clone()));
        String s = "";
        String s1 = "";
        Vector vector = copyWithSignsMoved(numerators);
        Vector vector1 = copyWithSignsMoved(denominators);
        for(int i = 0; i < vector.size(); i++)
        {
            s = (new StringBuffer()).append(s).append((String)vector.get(i)).toString();
            s = (new StringBuffer()).append(s).append(" ").toString();
            if(flag != 0)
            {
                break;
            }
        }

        for(int j = 0; j < vector1.size(); j++)
        {
            s1 = (new StringBuffer()).append(s1).append((String)vector1.get(j)).toString();
            s1 = (new StringBuffer()).append(s1).append(" ").toString();
            if(flag != 0)
            {
                break;
            }
        }

    }

    public Vector getNumeratorSnapshots()
    {
        return numeratorSnapshots;
    }

    public Vector getDenominatorSnapshots()
    {
        return denominatorSnapshots;
    }

    public Vector getOperators()
    {
        return operators;
    }

    public Vector getExpressions()
    {
        return expressions;
    }

    private String describeOperator(String s, int i, int j)
    {
        if(j == 2)
        {
            return errorMessages[3];
        }
        if(j == 3)
        {
            return errorMessages[4];
        } else
        {
            return (new StringBuffer()).append(operatorSymbols[i]).append(s).toString();
        }
    }

    public int getDepth()
    {
        return depth;
    }

    public int classify()
    {
        int flag = loopGuard;
        Vector vector = null;
        Vector vector1 = null;
        try
        {
            vector = (Vector)numeratorHistory.get(0);
            vector1 = (Vector)denominatorHistory.get(0);
        }
        catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
        {
            vector = numerators;
            vector1 = denominators;
        }
        int i = 0;
        int j = 0;
        for(int k = 0; k < vector.size(); k++)
        {
            count:
            {
                if(((String)vector.get(k)).equals("x"))
                {
                    i++;
                    if(flag == 0)
                    {
                        break count;
                    }
                }
                if(((String)vector.get(k)).indexOf("x") != -1)
                {
                    j++;
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        for(int l = 0; l < vector1.size(); l++)
        {
            count:
            {
                if(((String)vector1.get(l)).equals("x"))
                {
                    i++;
                    if(flag == 0)
                    {
                        break count;
                    }
                }
                if(((String)vector1.get(l)).indexOf("x") != -1)
                {
                    j++;
                }
            }
            if(flag != 0)
            {
                break;
            }
        }

        boolean flag1 = false;
        if(j + i == 2)
        {
            String s = "";
            String s1 = "";
            for(int i1 = 0; i1 < vector.size(); i1++)
            {
                if(((String)vector.get(i1)).indexOf("x") != -1)
                {
                    s = (String)vector.get(i1);
                }
                if(flag != 0)
                {
                    break;
                }
            }

            for(int j1 = 0; j1 < vector1.size(); j1++)
            {
                if(((String)vector1.get(j1)).indexOf("x") != -1)
                {
                    s1 = (String)vector1.get(j1);
                }
                if(flag != 0)
                {
                    break;
                }
            }

            double d = 0.0D;
            double d1 = 0.0D;
            if(hasFraction(s))
            {
                d = (double)numeratorOf(s) / (double)denominatorOf(s);
            }
            if(hasFraction(s1))
            {
                d1 = (double)numeratorOf(s1) / (double)denominatorOf(s1);
            }
            int k1;
            coefficient:
            {
                if(s.equals("x"))
                {
                    k1 = 1;
                    if(flag == 0)
                    {
                        break coefficient;
                    }
                }
                if(s.equals(errorMessages[0]))
                {
                    k1 = -1;
                    if(flag == 0)
                    {
                        break coefficient;
                    }
                }
                if(hasFraction(s))
                {
                    k1 = 97;
                    if(flag != 0)
                    {
                        k1 = Integer.parseInt(s.substring(0, s.indexOf("x")));
                    }
                } else
                {
                    k1 = Integer.parseInt(s.substring(0, s.indexOf("x")));
                }
            }
            int l1;
            coefficient:
            {
                if(s1.equals("x"))
                {
                    l1 = 1;
                    if(flag == 0)
                    {
                        break coefficient;
                    }
                }
                if(s1.equals(errorMessages[0]))
                {
                    l1 = -1;
                    if(flag == 0)
                    {
                        break coefficient;
                    }
                }
                if(hasFraction(s1))
                {
                    l1 = 99;
                    if(flag != 0)
                    {
                        l1 = Integer.parseInt(s1.substring(0, s1.indexOf("x")));
                    }
                } else
                {
                    l1 = Integer.parseInt(s1.substring(0, s1.indexOf("x")));
                }
            }
            if(vector.size() == 3 && vector1.size() == 3)
            {
                if(Math.abs(k1 - l1) == 1 || Math.abs(d - d1) == 1.0D)
                {
                    flag1 = true;
                }
            } else
            if(k1 - l1 == 1 || d - d1 == 1.0D)
            {
                flag1 = true;
            }
        }
        if(simplify)
        {
            if(vector.size() == 1 && vector1.size() == 1)
            {
                return 2;
            }
            if(vector.size() == 1 && vector1.size() == 3 || vector.size() == 3 && vector1.size() == 1)
            {
                if(i == 1 && j == 0)
                {
                    return 2;
                } else
                {
                    return 4;
                }
            } else
            {
                return 5;
            }
        }
        if(vector.size() == 1 && vector1.size() == 1)
        {
            return 1;
        }
        if(vector.size() == 1 && vector1.size() == 3 || vector.size() == 3 && vector1.size() == 1)
        {
            if(i == 1 && j == 0)
            {
                return 1;
            }
            if(flag1)
            {
                return 1;
            } else
            {
                return 2;
            }
        }
        if(flag1)
        {
            return 2;
        } else
        {
            return 3;
        }
    }

    public void undo()
        throws ExpressionException
    {
        if(expressions.size() == 0)
        {
            throw new ExpressionException(errorMessages[15]);
        } else
        {
            numerators = (Vector)numeratorHistory.get(numeratorHistory.size() - 1);
            numeratorHistory.remove(numeratorHistory.size() - 1);
            denominators = (Vector)denominatorHistory.get(denominatorHistory.size() - 1);
            denominatorHistory.remove(denominatorHistory.size() - 1);
            numeratorSnapshots.remove(numeratorSnapshots.size() - 1);
            denominatorSnapshots.remove(denominatorSnapshots.size() - 1);
            expressions.remove(expressions.size() - 1);
            operators.remove(operators.size() - 1);
            depth--;
            return;
        }
    }

    public void reset()
    {
        if(numeratorHistory.size() != 0)
        {
            numerators = (Vector)numeratorHistory.get(0);
            numeratorHistory = new Vector();
            denominators = (Vector)denominatorHistory.get(0);
            denominatorHistory = new Vector();
            numeratorSnapshots = new Vector();
            denominatorSnapshots = new Vector();
            expressions = new Vector();
            operators = new Vector();
            operators.add(errorMessages[1]);
            takeSnapshot();
            depth = 1;
            return;
        } else
        {
            return;
        }
    }

    public boolean isEmpty()
    {
        if(numerators.size() == 1 && denominators.size() == 1 && (((String)numerators.get(0)).equals("x") || 
            ((String)denominators.get(0)).equals("x")))
        {
            return true;
        } else
        {
            return false;
        }
    }

    public void setSimplify(boolean flag)
    {
        simplify = flag;
    }

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 87;
		}
		return chars;
	}

	private static String decodeString(char[] chars)
    {
        char[] out = chars;
        for (int i = 0; i < out.length; i++)
        {
            out[i] ^= "|\u0012\u001C\nW".charAt(i % 5);
        }

        return (new String(out).intern());
    }

}
