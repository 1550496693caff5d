package protocol;

/**
 * A reader command frame handed over by the backend (Base64) with the time its answer may take.
 */
public class ReaderCommand {

    public enum Type {
        CardStatus, CardWait, DisplayInsertCard, DisplayPleaseWait, EnterProtectedSession, InitTransaction
    }

    private final Type type;
    private final String encodedData;
    private final int timeout;

    public ReaderCommand(Type type, String encodedData, int timeout) {
        this.type = type;
        this.encodedData = encodedData;
        this.timeout = timeout;
    }

    public Type getType() {
        return type;
    }

    public String getEncodedData() {
        return encodedData;
    }

    public int getTimeout() {
        return timeout;
    }
}
