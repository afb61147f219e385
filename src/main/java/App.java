/*
 * Hands out random numbers from one Random held by a single shared instance; every method
 * delegates to that Random.
 */
import java.util.Random;

/** The application's one source of random numbers. */
public class App {
    private static final App random = new App();
    private final Random generator = new Random();

    public static App getRandom() {
        return random;
    }

    /** A whole number from 0 to n - 1. */
    public int nextInt(int n) {
        return generator.nextInt(n);
    }

    /** A whole number from low to high, both included. */
    public int nextInt(int low, int high) {
        // With low 3 and high 5, nextInt(3) gives 0 to 2, so the result is 3 to 5.
        return low + generator.nextInt(high - low + 1);
    }

    public double nextDouble() {
        return generator.nextDouble();
    }

    /** A chance in [0, 1). */
    public double nextChance() {
        return nextDouble();
    }
}
