// Stand-in for the barcode-scanner SDK's connection event: a session and the connection state it reported.
package connection;

import capture.client.CaptureSession;
import capture.client.ConnectionState;

public final class ConnectionStateEvent {
  private final ConnectionState state;

  public ConnectionStateEvent(CaptureSession session, ConnectionState state) {
    this.state = state;
  }

  public ConnectionState getState() {
    return state;
  }
}
