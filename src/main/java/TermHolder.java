/** Something that holds a term; two terms are compared through it. */
public interface TermHolder {
    /**
     * Returns the term this holder stands for; a TermSource answers with itself.
     */
    Term getTerm();
}
