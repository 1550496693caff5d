package protocol;

import java.io.ByteArrayOutputStream;

/**
 * Framing for readers that share one characteristic for both directions: a frame ends with two
 * 0x0E bytes, and a 0x0E inside the payload is sent as 0x0E 0x00. On the secured link the reader
 * also marks its frames with a leading 0x5A, which is dropped.
 */
public final class PayloadCodec {

    private static final byte DELIMITER = 0x0E;
    private static final byte SECURED_MARK = 0x5A;

    private PayloadCodec() {
    }

    public static byte[] encode(byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : payload) {
            out.write(b);
            if (b == DELIMITER) {
                out.write(0x00);
            }
        }
        out.write(DELIMITER);
        out.write(DELIMITER);
        return out.toByteArray();
    }

    public static byte[] decode(byte[] frame, boolean secured) {
        int end = frame.length;
        if (end >= 2 && frame[end - 1] == DELIMITER && frame[end - 2] == DELIMITER) {
            end -= 2;
        }
        int start = secured && end > 0 && frame[0] == SECURED_MARK ? 1 : 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = start; i < end; i++) {
            out.write(frame[i]);
            if (frame[i] == DELIMITER && i + 1 < end && frame[i + 1] == 0x00) {
                i++;
            }
        }
        return out.toByteArray();
    }
}
