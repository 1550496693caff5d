package bleutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits outgoing bytes into packets no larger than one characteristic write.
 */
public final class PacketChunker {

    private PacketChunker() {
    }

    public static List<byte[]> split(byte[] data, int maxSize) {
        List<byte[]> chunks = new ArrayList<>();
        for (int start = 0; start < data.length; start += maxSize) {
            chunks.add(Arrays.copyOfRange(data, start, Math.min(data.length, start + maxSize)));
        }
        return chunks;
    }
}
