package exceptions;

/**
 * Thrown when reader bytes do not hold a well-formed TLV structure or frame.
 */
public class TlvException extends RuntimeException {

    public TlvException(String message) {
        super(message);
    }
}
