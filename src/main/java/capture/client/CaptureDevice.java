/*
 * Represents one device reported by the server and derives its state code from whether it is
 * closed and whether it has a handle and a non-zero GUID. Every change to the handle, the GUID or
 * the closed flag calls the SessionListener with the new DeviceState, which is how CaptureSession
 * learns when to register the device. Requests go through the shared RpcClient using the current
 * handle, and ResponseCallback converts the responses. Events forwarded by CaptureSession go to
 * typed listeners chosen by event type. Once closed, a device ignores handle, GUID and request
 * calls.
 */
package capture.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.CaptureEvent;
import app.event.EventRecord;
import app.event.ItemKey;
import callback.CaptureCallback;
import rpc.RpcRequest;
import rpc.RpcResponse;
import scanner.model.DeviceInfo;
import scanner.model.ScanData;
import transport.RpcClient;

/** Wraps a device, using a handle and a GUID. */
public final class CaptureDevice {
  private static final Logger LOG = Logger.getLogger(CaptureDevice.class.getName());
  /** A null object representing the absence of connected devices. Use as sentinel object. */
  public static final CaptureDevice NONE =
      new CaptureDevice(DeviceInfo.EMPTY, null, null, true);
  private final CaptureCallback noOpListener = new CaptureCallback() {
    @Override
    public void onComplete(@Nullable ItemKey error, @Nullable CaptureEvent responseEvent) {
    }
  };
  private final DeviceInfo deviceInfo;
  private final RpcClient rpcClient;
  private final SessionListener listener;
  /**
   * Keyed by event type; dispatch looks up the list with event.type.
   */
  private final Map<Integer, List<SessionListenerBase>> listenersByType;
  private volatile int handle = 0;
  private volatile String guid = "00000000-0000-0000-0000-000000000000";
  private volatile boolean closed = false;

  public CaptureDevice(DeviceInfo deviceInfo, RpcClient rpcClient, SessionListener listener) {
    this(deviceInfo, rpcClient, listener, false);
  }

  private CaptureDevice(DeviceInfo deviceInfo, RpcClient rpcClient, SessionListener listener,
      boolean closed) {
    this.closed = closed;
    this.deviceInfo = deviceInfo;
    this.rpcClient = rpcClient;
    this.listener = listener;
    listenersByType = new HashMap<>();
    // Reports the initial state at once: 2 for a new open device, and nothing for NONE because its
    // listener is null.
    notifyListener();
  }

  /**
   * Checks in priority order: closed gives 0, no handle gives 2, a handle with the all-zero GUID
   * gives 4, and a handle with any other GUID gives 8. For example, setHandle(7) on a new device
   * yields 4, and a later setGuid with a real value yields 8.
   */
  private DeviceState buildState() {
    int stateId;
    if (closed) {
      stateId = 0;
    } else if (handle == 0) {
      stateId = 2;
    } else if ("00000000-0000-0000-0000-000000000000".equals(guid)) {
      stateId = 4;
    } else {
      stateId = 8;
    }
    return new DeviceState(stateId);
  }

  private void notifyListener() {
    if (listener != null) {
      listener.onSessionChanged(this, buildState());
    }
  }

  void dispatch(EventRecord event) {
    LOG.fine("dispatch() called with: event = [" + event + "]");
    // A listener stored under a type whose cast fails throws ClassCastException, which is caught
    // per listener so the remaining ones still run.
    List<SessionListenerBase> listeners = listenersByType.get(event.type);
    if (listeners != null) {
      for (SessionListenerBase typedListener : listeners) {
        try {
          // event.type chooses the cast and the value: 5 passes the payload, 6 an int id, 7 a byte
          // value, 8 an int handle; other types do nothing.
          switch (event.type) {
            case 5:
              ((PayloadListener) typedListener).onPayload(event.getDecodedData());
              break;

            case 6:
              ((IdListener) typedListener).onId(event.getIntValue());
              break;

            case 7:
              ((ValueListener) typedListener).onValue(event.getByteValue());
              break;

            case 8:
              ((HandleListener) typedListener).onHandle(event.getIntValue());
              break;

            default:
              break;
          }
        } catch (ClassCastException e) {
          // @formatter:off
          continue;
          // @formatter:on
        }
      }
    }
  }

  /**
   * Sends a request for this device; the callback receives the response.
   *
   * @param event    a single command to execute
   * @param callback see {@link CaptureCallback}
   */
  public void getProperty(CaptureEvent event, CaptureCallback callback) {
    // A closed device, including NONE, drops the request silently and never calls the callback.
    if (closed) {
      return;
    }
    rpcClient.send(handle, event, new ResponseCallback(callback));
  }

  /** Marks this device as closed and resets its handle and GUID. */
  void close() {
    // Handle and GUID are reset before the flag is set; buildState returns 0 either way once
    // closed.
    guid = "00000000-0000-0000-0000-000000000000";
    handle = 0;
    closed = true;
    notifyListener();
  }

  void setHandle(int value) {
    // Because every setter returns once closed, a closed device can never report a state other
    // than 0 again.
    if (closed) {
      return;
    }
    handle = value;
    notifyListener();
  }

  void setGuid(String value) {
    if (closed) {
      return;
    }
    guid = value;
    notifyListener();
  }

  public void getBatteryLevel(CaptureCallback captureCallback) {
    // Sends a fixed request id that carries no value.
    getProperty(CaptureEvent.ofNone(65803), captureCallback);
  }

  public String getName() {
    // The name is the GUID from the DeviceInfo given at creation, not the guid set by setGuid;
    // SessionRegistry keys devices by it.
    return deviceInfo.guid;
  }

  int getHandle() {
    return handle;
  }

  /* Requests the handle of this device from the server and stores it. */
  public void refreshHandle() {
    // Asks for the handle by name. A non-null result's "handle" goes through setHandle, which
    // notifies CaptureSession and so can register the device. A JSONException is rethrown
    // unchecked out of onResponse.
    rpcClient.requestHandle(getName(), new RpcRequest.Callback() {
      @Override
      public void onResponse(RpcResponse response) {
        // @formatter:off
        try {
          JSONObject result = response.getResult();
          if (result != null) {
            setHandle(result.getInt("handle"));
          }
        } catch (JSONException e) {
          throw sneakyThrow(e);
        }
        // @formatter:on
      }

      /* Rethrows a checked exception without declaring it. */
      @SuppressWarnings("unchecked")
      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
      }
    });
  }

  /**
   * Common type for the typed listeners stored in listenersByType.
   */
  interface SessionListenerBase {}

  interface SessionListener {
    void onSessionChanged(CaptureDevice session, DeviceState state);
  }

  public interface ValueListener extends SessionListenerBase {
    void onValue(int value);
  }

  public interface IdListener extends SessionListenerBase {
    void onId(int id);
  }

  public interface PayloadListener extends SessionListenerBase {
    void onPayload(ScanData scanData);
  }

  public interface HandleListener extends SessionListenerBase {
    void onHandle(int handle);
  }
}
