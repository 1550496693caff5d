package message;

/**
 * A status the reader reports while a command runs (for example "insert card"), with the data
 * that came with it. Status 0x00 ends a command successfully; 0x05 and 0x06 end it with an error.
 */
public class StatusCode {

    public static final byte OK = 0x00;
    public static final byte PRESENT_CARD = 0x01;
    public static final byte PROCESSING = 0x02;
    public static final byte NOT_ALLOWED = 0x05;
    public static final byte SEQUENCE_ERROR = 0x06;
    public static final byte CARD_ERROR = 0x10;
    public static final byte CARD_REMOVED = 0x11;
    public static final byte CANCELLED = 0x12;

    private final byte[] data;
    private final int code;

    public StatusCode(byte[] data, int code) {
        this.data = data;
        this.code = code;
    }

    static boolean isReport(byte status) {
        return status != OK && status != NOT_ALLOWED && status != SEQUENCE_ERROR;
    }

    /**
     * @throws IllegalArgumentException for a status byte that is no known report.
     */
    public static int parseStatus(byte status) {
        switch (status) {
            case PRESENT_CARD:
            case PROCESSING:
            case CARD_ERROR:
            case CARD_REMOVED:
            case CANCELLED:
                return status;
            default:
                throw new IllegalArgumentException("Unknown reader status " + status);
        }
    }

    public int getCode() {
        return code;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "StatusCode{code=" + code + "}";
    }
}
