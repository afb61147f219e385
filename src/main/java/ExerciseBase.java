/** What every exercise generator has: its group labels and switches, and the group it is making. */
public class ExerciseBase {
    protected String[] labels;
    protected boolean[][] flags;
    protected int forcedIndex;
    protected int phase;
    protected boolean debug = false;
    protected int group;

    /**
     * Records the group being made; with debug on it also prints that group's label, so group must
     * be a valid index into labels.
     */
    protected void selectGroup(int group) {
        this.group = group;
        if (debug)
            System.out.println(labels[group]);
    }
}
