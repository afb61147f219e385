/**
 * Abstract term that serves as its own TermSource and makes subclasses define equality.
 */
public abstract class Term extends Config implements TermSource {
    public static boolean checked;
    @Override
    public Term self() {
		return this;
	}
    public abstract int hashCode();
    public abstract boolean equals(Object o);
}
