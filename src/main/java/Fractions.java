/** Arithmetic on LongFractions; every result is reduced. */
public class Fractions {
    public static LongFraction add(LongFraction a, LongFraction b) {
        // Cross-multiplies over the product of the denominators, then reduces: 1/2 + 1/3 = (1·3 +
        // 1·2)/(2·3) = 5/6.
        return reduced(a.getNumerator() * b.getDenominator() + b.getNumerator() * a.getDenominator(),
                a.getDenominator() * b.getDenominator());
    }

    public static LongFraction subtract(LongFraction a, LongFraction b) {
        return reduced(a.getNumerator() * b.getDenominator() - b.getNumerator() * a.getDenominator(),
                a.getDenominator() * b.getDenominator());
    }

    public static LongFraction multiply(LongFraction a, LongFraction b) {
        return reduced(a.getNumerator() * b.getNumerator(), a.getDenominator() * b.getDenominator());
    }

    public static LongFraction divide(LongFraction a, LongFraction b) {
        // Multiplies by the flipped divisor: 2/3 ÷ 4/5 = 10/12, reduced to 5/6; a divisor with
        // numerator zero gives denominator zero.
        return reduced(a.getNumerator() * b.getDenominator(), a.getDenominator() * b.getNumerator());
    }

    /** Whether a is a whole multiple of b. */
    public static boolean isMultiple(int a, int b) {
        // b must not be zero, or % throws ArithmeticException; negative values work, since -6 % 3
        // is 0.
        return a % b == 0;
    }

    private static LongFraction reduced(long numerator, long denominator) {
        LongFraction fraction = new LongFraction(numerator, denominator);
        fraction.reduce();
        return fraction;
    }
}
