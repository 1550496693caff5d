package encoding;

import java.util.Locale;

import logging.AppLog;

/**
 * Hex and BER helpers for the reader protocol: hex conversion, fixed-size big-endian numbers,
 * BER tag sizes and debug dumps of exchanged bytes.
 */
public final class BerEncoder {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private BerEncoder() {
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, false);
    }

    /**
     * @param spaced puts a blank between the bytes when true.
     */
    public static String bytesToHex(byte[] bytes, boolean spaced) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (spaced && i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    public static String toHex(byte[] bytes) {
        return bytesToHex(bytes, false);
    }

    public static String toHex(byte[] bytes, boolean spaced) {
        return bytesToHex(bytes, spaced);
    }

    public static String toHex(int value) {
        return String.format(Locale.ENGLISH, "%02X", value);
    }

    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes, false);
    }

    public static String toHexString(byte[] bytes, boolean spaced) {
        return bytesToHex(bytes, spaced);
    }

    public static String encode(byte[] bytes) {
        return bytesToHex(bytes, false);
    }

    public static String encode(byte[] bytes, boolean spaced) {
        return bytesToHex(bytes, spaced);
    }

    public static byte[] hexToBytes(String hex) {
        String clean = hex.replace(" ", "");
        if (clean.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex digits: " + hex);
        }
        byte[] out = new byte[clean.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(clean.charAt(2 * i), 16);
            int lo = Character.digit(clean.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static byte[] fromHex(String hex) {
        return hexToBytes(hex);
    }

    /**
     * Encodes value big-endian in at least minLength and at most maxLength bytes.
     *
     * @param unsigned when false a leading sign byte is kept for negative values.
     */
    public static byte[] encodeInt(int value, int minLength, int maxLength, boolean unsigned) {
        int length = 1;
        while (length < 4 && (unsigned ? (value >>> (8 * length)) != 0
                : (value >> (8 * length)) != (value < 0 ? -1 : 0))) {
            length++;
        }
        length = Math.max(length, minLength);
        if (length > maxLength) {
            throw new IllegalArgumentException("Value " + value + " does not fit in " + maxLength + " bytes");
        }
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            int shift = 8 * (length - 1 - i);
            out[i] = shift >= 32 ? (byte) (value < 0 && !unsigned ? 0xFF : 0) : (byte) (value >> shift);
        }
        return out;
    }

    public static byte[] encodeNumber(int value, int minLength, int maxLength, boolean unsigned) {
        return encodeInt(value, minLength, maxLength, unsigned);
    }

    /** Reads the bytes as one unsigned big-endian number. */
    public static int decodeInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** Reads length bytes from the start as one unsigned big-endian number. */
    public static int readInt(byte[] bytes, int length) {
        int value = 0;
        for (int i = 0; i < Math.min(length, bytes.length); i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static long readLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** Size of the BER tag at the start of bytes: one byte, or more when the low five bits are all set. */
    public static int getTagSize(byte[] bytes) {
        int size = 1;
        if ((bytes[0] & 0x1F) == 0x1F) {
            while (size < bytes.length && (bytes[size] & 0x80) != 0) {
                size++;
            }
            size++;
        }
        return size;
    }

    /**
     * Checks that data holds bytes.
     *
     * @param allowEmpty accepts an empty array when true.
     */
    public static void validate(byte[] data, boolean allowEmpty) {
        if (data == null || (!allowEmpty && data.length == 0)) {
            throw new IllegalArgumentException("No data");
        }
    }

    public static String dump(byte[] bytes, boolean incoming) {
        String text = (incoming ? "<< " : ">> ") + bytesToHex(bytes, true);
        AppLog.verbose(text);
        return text;
    }

    public static String dumpBytes(byte[] bytes, boolean incoming) {
        return dump(bytes, incoming);
    }

    public static String dumpPacket(byte[] bytes) {
        return dump(bytes, true);
    }
}
