/*
 * Gives any error type a numeric code, as CardReaderError does.
 */
package cardreader;

public interface ErrorCode {
    int getErrorCode();
}
