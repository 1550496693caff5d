package app.session;

/**
 * The type Protocol exception.
 */
public class ProtocolException extends Exception {
    /**
     * Instantiates a new Protocol exception.
     *
     * @param message the message
     */
    public ProtocolException(String message) {
        super(message);
    }
}
