// Stand-in for the barcode-scanner SDK's connection to the capture service, as CaptureSession and CaptureDevice use it.
package transport;

import app.event.AppInfo;
import app.event.CaptureEvent;
import app.event.HandledEvent;
import rpc.RpcError;
import rpc.RpcRequest;

public interface RpcClient {
  void connect(AppInfo appInfo);

  boolean isConnected();

  void disconnect();

  /** Asks the device with this handle for the property named by the event. */
  void send(int handle, CaptureEvent event, RpcRequest.Callback callback);

  /** Opens the device with this GUID; the result holds its "handle". */
  void requestHandle(String guid, RpcRequest.Callback callback);

  interface Callback {
    void onConnected();

    void onConnectionFailure(RpcError error);

    void onDisconnected();

    void onError(RpcError error);

    void onNotification(HandledEvent notification);
  }
}
