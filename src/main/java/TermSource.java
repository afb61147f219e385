/** A term that is its own source: the term it holds is itself. */
public interface TermSource extends TermHolder {
    Term self();

    /**
     * Implementers only supply self; getTerm forwards to it.
     */
    default Term getTerm() {
        return self();
    }
}
