/** Base of the terms; holds the shared counter that the layouts bump when a switch is set. */
public class Config {
    /**
     * Static, so one value is shared by every caller in the program.
     */
    public static int counter = 0;
}
