/*
 * Holds a signed int fraction, normalizes its sign and zero on set, prints itself as n or n/d, and
 * adds other fractions in place without reducing.
 */
import java.io.Serializable;

public class Fraction implements Serializable {
    private static final long serialVersionUID = 5676147992668771979L;    
    private int numerator;
    private int denominator; 
    private String text;
    private boolean valid;
    public Fraction(int n, int d) {
        this.set(n,d,true);
    }
    public void set(int n, int d) {
        this.set(n,d,true);
    }
    /**
     * Moves any negative sign onto the numerator so the denominator stays positive, e.g. set(3,-4)
     * stores -3/4 and set(-3,-4) stores 3/4.
     */
    public void set(int n, int d, boolean normalizeZero) {
        /* get sign of fraction into the numerator */
        if (n<0 && d<0) {
            n*=-1;
            d*=-1;
        }
        else
        if (d<0) {
            n*=-1;
            d*=-1;
        }
        // With normalizeZero true and MathUtils.mode 0, a zero numerator or denominator collapses
        // to 0/1; other modes keep the sign-adjusted inputs.
        if ((n==0 || d==0) && normalizeZero) {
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
        valid=true;
    }
    public String asString() {
        return this.toString();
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
    public boolean isZero() {
        return numerator == 0 || denominator == 0;
    }
    public int getNumerator() {
        return numerator;
    }
    public int getDenominator() {
        return denominator;
    }
    /**
     * Adds by cross-multiplication and never reduces: 1/2 plus 1/3 gives (1*3+1*2)/(2*3), i.e.
     * 5/6; under mode 0 a zero fraction just takes the addend's values, and an invalid operand
     * leaves this unchanged.
     */
    public void add(Fraction addend) {
        if (isValid() && addend.isValid()) {
            if (isZero()) {
                this.numerator = addend.getNumerator();
                this.denominator = addend.getDenominator();
                if (MathUtils.mode == 0) return;
            }
            this.numerator = this.numerator * addend.getDenominator() + 
                             addend.getNumerator() * this.denominator;
            this.denominator = this.denominator * addend.getDenominator();
        }
    }
}
