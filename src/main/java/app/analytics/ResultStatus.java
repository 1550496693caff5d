/*
 * Outcome of an operation: success, or a server, connectivity or unclassified failure.
 */
package app.analytics;

public enum ResultStatus {
  SUCCESS, SERVER_ERROR, NO_CONNECTIVITY, UNKNOWN_ERROR
}
