/*
 * Wraps a reader command given as Base64 text together with its timeout, decoding it once at
 * construction and keeping the raw bytes.
 */
package cardreader;

import android.util.Base64;
import encoding.BerEncoder;

public class CommandWithTimeout {
    private final int timeout;
    private final byte[] commandBytes;

    public CommandWithTimeout(String base64Command, int timeout) {
        this.timeout = timeout;
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException here, at
        // construction.
        commandBytes = Base64.decode(base64Command, Base64.NO_WRAP);
    }

    public byte[] getCommandBytes() {
        return commandBytes;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "CommandWithTimeout{" +
                "mCommandBytes=" + BerEncoder.toHexString(commandBytes) +
                ", mTimeout=" + timeout +
                '}';
    }
}
