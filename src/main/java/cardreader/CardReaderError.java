/*
 * Enumerates reader failure kinds, each tagged with a numeric code returned through ErrorCode.
 */
package cardreader;

public enum CardReaderError implements ErrorCode {
    GENERAL_ERROR(3),
    TRANSPORT_ERROR(3),
    TRANSPORT_DISCONNECTED(3),
    TRANSMISSION_ERROR(3),
    NOT_ALLOWED(3),
    INVALID_SEQUENCE_NUMBER_IN_PROTECTED_MODE(3),
    /**
     * Only this constant differs from 3, so the others are told apart by name, not by code.
     */
    INVALID_DEVICE_INFO(10);

    public int mErrorCode;

    CardReaderError(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "CardReaderError{" +
                "Name = " + this.name() +
                " mErrorCode=" + mErrorCode +
                '}';
    }
}
