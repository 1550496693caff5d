/*
 * Receives each ConnectionState that CaptureSession publishes once connect() has stored it.
 */
package capture.client;

public interface StateCallback {
  /**
   * State changed.
   *
   * @param state Connection object specifies the state and the connection related error.
   */
  void onStateChanged(ConnectionState state);
}
