/*
 * Holds a long fraction with its sign kept on the numerator, converts it to double, and reduces it
 * by the greatest common divisor from MathUtils.
 */
import java.io.Serializable;

public class LongFraction implements Serializable {
    private static final long serialVersionUID = 5454114868130251269L;    
    private long numerator;
    private long denominator; 
    private String text;
    private boolean valid;
    public LongFraction(long n, long d) {
        this.set(n,d);
    }
    public void set(long n, long d) {
        if (n == 0 || d == 0) {
            numerator=0;
            denominator=1;
            if (MathUtils.mode != 0) {
                numerator=n;
                denominator=d;
            }
        }
        else {
            numerator=n;
            denominator=d;
        }
        // The sign comes from the product of both signums, so 3/-4 and -3/4 both store -3/4 while
        // -3/-4 stores 3/4; a zero denominator kept under a nonzero mode gives signum 0, leaving
        // the numerator non-negative.
        numerator=(Long.signum(numerator) * Long.signum(denominator) < 0) ?
            (-1 * Math.abs(numerator)) : Math.abs(numerator);
        denominator=Math.abs(denominator);
        valid=true;
    }
    public double doubleValue() {
        if (isValid()) {
            return ((double)numerator / (double)denominator);
        }
        else {
            // An invalid fraction falls back to parsing its text, and an empty text throws
            // NumberFormatException.
            if (text.length()==0) {
                throw new NumberFormatException();
            }
            else {
                return Double.valueOf(text).doubleValue();
            }
        }
    }
    public String toString() {
        if (valid) {
            if (denominator == 1) {
                return numerator + "";
            }
            else {
                return numerator + "/" + denominator;
            }
        }
        else {
            return text;
        }
    }
    public boolean isValid() {
        return valid;
    }
    public long getNumerator() {
        return numerator;
    }
    public long getDenominator() {
        return denominator;
    }
    /**
     * Divides both parts by their gcd, e.g. 6/8 with gcd 2 becomes 3/4; skipped when already
     * reduced or invalid.
     */
    public void reduce() {
        if (!isReduced() && isValid()) {
            long d=MathUtils.gcd(Math.abs(numerator), Math.abs(denominator));
            numerator=numerator / d;
            denominator=denominator / d;
        }
    }
    public boolean isReduced() {
        long d=MathUtils.gcd(Math.abs(numerator), Math.abs(denominator));
        if (isValid()) {
            // A gcd above 1 means not reduced; invalid fractions always report false.
            if (d > 1) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }
}
