/**
 * Holds one static switch, false until some caller sets it.
 */
public class ControlFlags {
    public static boolean enabled = false;
}
