/**
 * Fixes equals for subclasses: a match is the same object, or a TermHolder whose held term
 * satisfies the subclass's matchesValue.
 */
public abstract class EqualityBase extends Term {
	public abstract int hashCode();
	public final boolean equals(Object o) {
		if (this==o) {
			return true;
		}
		if (o instanceof TermHolder && 
		    matchesValue(((TermHolder)o).getTerm())) {
		    return true;
		}
		else {
			return false;
		}
	}
	abstract boolean matchesValue(Term term);
}
