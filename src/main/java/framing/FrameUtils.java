package framing;

import java.util.Arrays;
import java.util.zip.CRC32;

import exceptions.TlvException;

/**
 * Layout of a reader frame: a length field, a control byte and the payload, which starts with
 * the sequence/module byte. The length counts the payload bytes. It takes two bytes, or four when
 * the first has its top bit set (the two extra bytes are the header size beyond the usual three).
 * Commands with control byte 0x00 carry the server random (secure hello); the reader's answers on
 * the secure channel have control byte 0x01 and end with a CRC32 of everything before it.
 */
public final class FrameUtils {

    public static final int CONTROL_SECURE = 0x00;
    public static final int CONTROL_CHECKED = 0x01;
    private static final int LONG_LENGTH_FLAG = 0x80;

    private FrameUtils() {
    }

    public static byte[] encodeLength(int length) {
        if (length < 0x8000) {
            return new byte[]{(byte) (length >> 8), (byte) length};
        }
        return new byte[]{(byte) (LONG_LENGTH_FLAG | (length >> 24)), (byte) (length >> 16),
                (byte) (length >> 8), (byte) length};
    }

    /** Bytes of the length field beyond the first two. */
    public static int headerSize(byte[] frame) {
        return frame.length > 0 && (frame[0] & LONG_LENGTH_FLAG) != 0 ? 2 : 0;
    }

    public static int parseLength(byte[] frame) throws TlvException {
        int extra = headerSize(frame);
        if (frame.length < 3 + extra) {
            throw new TlvException("Incomplete frame header");
        }
        if (extra == 0) {
            return ((frame[0] & 0xFF) << 8) | (frame[1] & 0xFF);
        }
        return ((frame[0] & 0x7F) << 24) | ((frame[1] & 0xFF) << 16) | ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
    }

    public static int controlByte(byte[] frame) {
        return frame[2 + headerSize(frame)] & 0xFF;
    }

    /** Position of the payload's first byte, the sequence/module byte. */
    public static int payloadStart(byte[] frame) {
        return 3 + headerSize(frame);
    }

    public static boolean hasChecksum(byte[] frame, boolean incoming) {
        return incoming && frame.length > 2 + headerSize(frame) && controlByte(frame) == CONTROL_CHECKED;
    }

    public static byte[] payloadOf(byte[] frame) {
        int start = payloadStart(frame);
        return Arrays.copyOfRange(frame, start, start + parseLength(frame));
    }

    /** Adds the CRC32 that incoming secure frames carry. */
    public static byte[] withChecksum(byte[] frame) {
        CRC32 crc = new CRC32();
        crc.update(frame, 0, frame.length);
        long value = crc.getValue();
        return append(frame, new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    public static boolean isChecksumValid(byte[] frame) {
        if (frame.length < 4) {
            return false;
        }
        byte[] body = Arrays.copyOf(frame, frame.length - 4);
        return Arrays.equals(withChecksum(body), frame);
    }

    /** Sets the sequence number, kept in the high nibble of the payload's first byte. */
    public static byte[] withSequence(byte[] frame, int sequence) {
        byte[] copy = frame.clone();
        int index = payloadStart(copy);
        copy[index] = (byte) (((sequence & 0x0F) << 4) | (copy[index] & 0x0F));
        return copy;
    }

    public static byte[] toBytes(byte b) {
        return new byte[]{b};
    }

    public static byte[] append(byte[] first, byte[] second) {
        byte[] out = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
