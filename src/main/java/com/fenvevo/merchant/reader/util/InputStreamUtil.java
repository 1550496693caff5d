package com.fenvevo.merchant.reader.util;

import java.io.IOException;
import java.io.InputStream;

/** Stream helpers. */
public final class InputStreamUtil {
    private InputStreamUtil() {
    }

    /** The next {@code count} bytes of the stream, fewer when it ends sooner. */
    public static byte[] getBytesFromInputStream(InputStream stream, int count) {
        try {
            return stream.readNBytes(count);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
