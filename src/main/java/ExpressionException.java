/** A term or a step that the equation cannot take; carries the message shown to the pupil. */
public class ExpressionException extends Exception {
    private final String errorText;

    /**
     * The same text becomes both the exception message and the error text that getErrorText
     * returns.
     */
    public ExpressionException(String errorText) {
        super(errorText);
        this.errorText = errorText;
    }

    public String getErrorText() {
        return errorText;
    }
}
