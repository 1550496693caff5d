/*
 * Holds raw reader output together with an optional error code.
 */
package cardreader;

import android.util.Base64;

public class ReaderResponse {
    private final byte[] data;
    private final ErrorCode readerError;

    public ReaderResponse(byte[] data) {
        this(data, null);
    }

    /**
     * Returns null rather than an empty string for null or empty data, and also when encoding
     * raises an AssertionError, so callers must handle null.
     */
    public String toBase64() {
        if(data != null && data.length != 0) {
            try {
                return Base64.encodeToString(data, Base64.NO_WRAP);
            }
            catch (AssertionError error) {
                error.getMessage();
            }
        }
        return null;
    }

    /**
     * Data and error are stored independently; isSuccess looks only at the error, so bytes may
     * accompany a failure.
     */
    public ReaderResponse(byte[] data, ErrorCode readerError) {
        this.data = data;
        this.readerError = readerError;
    }

    public byte[] getData() {
        return data;
    }

    public ErrorCode getReaderError() {
        return readerError;
    }

    public boolean isSuccess() {
        return readerError == null;
    }

    @Override
    public String toString() {
        return "ReaderResponse{" +
                ", mResponse='" + data + '\'' +
                ", mReaderError='" + readerError + '\'' +
                '}';
    }
}
