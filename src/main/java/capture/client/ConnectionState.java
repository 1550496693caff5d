/*
 * Immutable pair of a status code and an optional error. Every change builds a new instance, so a
 * state already handed to a StateCallback never changes afterwards; CaptureSession publishes
 * statuses 0 to 4 through withStatus and with.
 */
package capture.client;

import javax.annotation.Nullable;

import app.event.ItemKey;

/** Value class representing a connection state report for the Companion Service connectivity. */
public final class ConnectionState {
  private final int status;
  private final ItemKey error;

  public ConnectionState() {
    this(0, null);
  }

  private ConnectionState(int value, @Nullable ItemKey withError) {
    status = value;
    error = withError;
  }

  /**
   * Keeps the current status and replaces only the error.
   */
  public ConnectionState withError(ItemKey withError) {
    return with(status, withError);
  }

  public ItemKey getError() {
    return error;
  }

  /** True if the status code is zero. */
  public boolean isOk() {
    return status == 0;
  }

  /** True once the connection is closed (status 0). */
  public boolean isDisconnected() {
    return status == 0;
  }

  /** Returns a state with the given status and no error. */
  public ConnectionState withStatus(int value) {
    return with(value, null);
  }

  /** Returns a state with the given status and error. */
  public ConnectionState with(int value, @Nullable ItemKey withError) {
    return new ConnectionState(value, withError);
  }
}
