package bytes;

/**
 * Small integer/byte conversions for reader frames.
 */
public final class IntBytes {

    private IntBytes() {
    }

    /** The value as a two-byte big-endian length field. */
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** The byte as an unsigned decimal number. */
    public static String formatByte(byte value) {
        return Integer.toString(value & 0xFF);
    }
}
