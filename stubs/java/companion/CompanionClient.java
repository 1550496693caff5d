// Stand-in for the barcode-scanner SDK's client of the capture service: JSON-RPC messages with the in-process CaptureService.
package companion;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.AppInfo;
import app.event.CaptureEvent;
import app.event.EventRecord;
import app.event.HandledEvent;
import rpc.RpcError;
import rpc.RpcRequest;
import rpc.RpcResponse;
import transport.RpcClient;

public final class CompanionClient implements RpcClient {
  private final Callback callback;
  // Replies and notifications arrive on the main thread, after the call that caused them returns.
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Map<Integer, RpcRequest.Callback> pending = new HashMap<>();
  private int nextId;
  private volatile boolean connected;

  private CompanionClient(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void connect(AppInfo appInfo) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (!CaptureService.attach(CompanionClient.this)) {
          callback.onConnectionFailure(new RpcError(-32500, "Capture service is not running"));
          return;
        }
        connected = true;
        callback.onConnected();
        CaptureService.announceDevices(CompanionClient.this);
      }
    });
  }

  @Override
  public boolean isConnected() {
    return connected;
  }

  @Override
  public void disconnect() {
    CaptureService.detach(this);
    handler.post(new Runnable() {
      @Override
      public void run() {
        connected = false;
        pending.clear();
        callback.onDisconnected();
      }
    });
  }

  @Override
  public void send(int handle, CaptureEvent event, RpcRequest.Callback responseCallback) {
    try {
      request("getProperty",
          new JSONObject().put("handle", handle).put("property", event.toJson()), responseCallback);
    } catch (JSONException e) {
      callback.onError(new RpcError(-32700, e.getMessage()));
    }
  }

  @Override
  public void requestHandle(String guid, RpcRequest.Callback responseCallback) {
    try {
      request("openDevice", new JSONObject().put("guid", guid), responseCallback);
    } catch (JSONException e) {
      callback.onError(new RpcError(-32700, e.getMessage()));
    }
  }

  private void request(String method, JSONObject params, RpcRequest.Callback responseCallback)
      throws JSONException {
    int id = ++nextId;
    pending.put(id, responseCallback);
    CaptureService.request(this, new JSONObject().put("id", id).put("method", method).put("params", params));
  }

  /** Takes a reply or a notification from the service. */
  void receive(final JSONObject message) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (!connected) {
          return;
        }
        try {
          if (message.has("id")) {
            RpcRequest.Callback responseCallback = pending.remove(message.getInt("id"));
            if (responseCallback != null) {
              responseCallback.onResponse(RpcResponse.fromJson(message));
            }
          } else {
            JSONObject params = message.getJSONObject("params");
            callback.onNotification(HandledEvent.of(params.getInt("handle"),
                EventRecord.fromJson(params.getJSONObject("event"))));
          }
        } catch (JSONException | IllegalArgumentException e) {
          callback.onError(new RpcError(-32700, e.getMessage()));
        }
      }
    });
  }

  public static final class Builder {
    private Callback callback;

    public Builder callback(Callback callback) {
      this.callback = callback;
      return this;
    }

    public CompanionClient build() {
      return new CompanionClient(callback);
    }
  }
}
