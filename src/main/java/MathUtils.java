/**
 * Holds a static mode value and Euclid's greatest-common-divisor function.
 */
public class MathUtils {
    public static int mode = 0;

    /** Greatest common divisor of two whole numbers, by Euclid's rule. */
    public static long gcd(long a, long b) {
        return (b == 0) ? a : gcd(b, a % b);
    }
}
