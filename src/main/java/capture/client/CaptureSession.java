/*
 * Connects an RPC client and turns its callbacks into connection states for a StateCallback, and
 * into device, scan and error reports for a Listener. The client comes from a factory found by
 * reflection, or else from the CompanionClient builder. connect() stores the retry limit and the
 * callback, publishes status 2 and starts the first attempt. Server notifications then create,
 * register, update and remove CaptureDevice objects held in a SessionRegistry. Failures with a
 * retryable code are retried with a growing delay; other failures end in disconnect(), which
 * publishes status 1 or 0 with the last error. setListener must be called before devices, scans or
 * errors arrive, because the listener is used without a null check.
 */
package capture.client;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.event.EventRecord;
import app.event.HandledEvent;
import app.event.ItemKey;
import companion.CompanionClient;
import rpc.RpcError;
import transport.RpcClient;
import util.Strings;

// @formatter:off
/**
 * Wraps Companion or EmbeddedCapture, and the notification messages.
 *
 * Usage:
 * <pre>{@code
 *   SessionConfig sessionConfig = new SessionConfig();
 *   sessionConfig.setContext(getApplicationContext()); // optional argument for EmbeddedCapture
 *   CaptureSession captureSession = new CaptureSession(sessionConfig);
 *   captureSession.setListener(new CaptureSession.Listener() {
 *     public void onScan(ScanEvent event) {
 *        ...
 *     }
 *     public void onDeviceState(DeviceStateEvent event) {
 *        ...
 *     }
 *     public void onError(ItemKey error) {
 *        ...
 *     }
 *   });
 *   captureSession.connect(3, new StateCallback() {
 *     public void onStateChanged(ConnectionState state) {
 *        ...
 *     }
 *   });
 * }</pre>
 *
 * @see Listener
 * @see ScanEvent
 * @see DeviceStateEvent
 */
// @formatter:on
public final class CaptureSession implements RpcClient.Callback, CaptureDevice.SessionListener {
  private static final Logger LOG = Logger.getLogger(CaptureSession.class.getName());
  /**
   * Error from a failed connection, kept until onDisconnected publishes it with status 0 and then
   * clears it.
   */
  private ItemKey lastError;
  private final SessionConfig.ConfigSnapshot config;
  private final RpcClient rpcClient;
  private final SessionRegistry sessions;
  private int maxRetries;
  /**
   * Counts connection attempts including the first one; onConnected pushes it past maxRetries so
   * later failures are not retried.
   */
  private int retryCount;
  private boolean embedded;
  private ConnectionState state;
  private StateCallback callback;
  private Listener listener;

  public CaptureSession(SessionConfig sessionConfig) {
    LOG.fine("CaptureClient() called with: configuration = [" + sessionConfig + "]");
    // Must be assigned before createRpcClient runs, because that method reads config.context.
    this.config = sessionConfig.build();
    this.rpcClient = createRpcClient();
    this.sessions = new SessionRegistry();
    this.state = new ConnectionState();
    applyLogLevels(config.logLevels);
  }

  /**
   * With an empty map, one fixed package logger is lowered to SEVERE; otherwise each named logger
   * gets its mapped level. A default SessionConfig always supplies an empty map.
   */
  private void applyLogLevels(Map<String, Level> logLevels) {
    if (logLevels.isEmpty()) {
      Logger.getLogger("com.socketmobile").setLevel(Level.SEVERE);
    }
    for (Map.Entry<String, Level> level : logLevels.entrySet()) {
      Logger.getLogger(level.getKey()).setLevel(level.getValue());
    }
  }

  private void attemptConnect() {
    // Incremented before each attempt, so the first attempt leaves retryCount at 1, the value
    // retryAfterDelay compares with maxRetries.
    retryCount++;
    rpcClient.connect(config.appInfo);
  }

  /**
   * Replaces the current state and reports it only if a callback is set, so states published
   * before connect() are stored but not reported.
   */
  private void publishState(ConnectionState newState) {
    state = newState;
    if (callback != null) {
      callback.onStateChanged(state);
    }
  }

  /**
   * Retries while retryCount <= maxRetries, sleeping retryCount * 100 ms on the calling thread.
   * For example, maxRetries 3 gives waits of 100, 200 and 300 ms before attempts 2, 3 and 4, then
   * returns false. It returns true only when a new attempt was started.
   */
  private boolean retryAfterDelay() {
    try {
      if (retryCount <= maxRetries) {
        int ms = retryCount * 100;
        LOG.finer(Strings.format("Retrying connection after %d millisecond delay", ms));
        Thread.sleep(ms); // Wait for a number of milliseconds before trying to connect
        attemptConnect();
        return true;
      }
      LOG.finer("Not retrying connection");
      if (retryCount >= maxRetries) {
        LOG.finer(Strings.format("Still unable to connect after %d retries", maxRetries));
      }
    } catch (InterruptedException e) {
      // Interrupted while waiting: give up retrying.
    }
    return false;
  }

  /**
   * Notification sent when an event occur in the connection.
   */
  @Override
  public void onNotification(HandledEvent notification) {
    LOG.fine("onNotification() called with: notification = [" + notification + "]");
    // Events 5 to 10 name their device by handle; an unknown handle resolves to
    // CaptureDevice.NONE, which ignores dispatch and setGuid because it is closed.
    final int handle = notification.handle;
    final EventRecord event = notification.event;
    if (event == null) {
      return;
    }
    // Dispatch by the event id reported by the server.
    switch (event.getId()) {
      case 1:
        // A new device has no handle yet, so its constructor reports state 2 through
        // onSessionChanged. It is not registered then, only added to the registry's list.
        CaptureDevice captureSession = new CaptureDevice(
            event.deviceInfo, rpcClient, this);
        sessions.add(captureSession);
        break;

      case 2:
        // The device is matched by the GUID in event.deviceInfo and closed, and closing reports state 0
        // to the listener.
        sessions.unregister(event.deviceInfo);
        break;

      case 5:
        // The device receives the event first; then the listener gets a ScanEvent with the same
        // device and the payload from event.getDecodedData().
        CaptureDevice session = sessions.find(handle);
        session.dispatch(event);
        ScanEvent scanEvent = new ScanEvent(session, event.getDecodedData());
        listener.onScan(scanEvent);
        break;

      case 6:
      case 7:
      case 8:
        sessions.find(handle).dispatch(event);
        break;

      case 9:
        // Event 9 publishes status 4 and drops any error.
        setState(4);
        break;

      case 10:
        sessions.find(handle).setGuid(event.getStringValue());
        break;

      default:
        break;
    }
  }

  /* Called when an error occurs while connection is being established. */
  @Override
  public void onConnectionFailure(RpcError rpcError) {
    LOG.fine("onConnectionFailure() called");
    // Only code -32500 is retried, and only while retryAfterDelay starts a new attempt. Other
    // codes, or retries that have run out, store the error and disconnect, which publishes it.
    if (rpcError.getCode() == -32500 && retryAfterDelay()) {
      return;
    }
    lastError = new ItemKey(rpcError);
    disconnect();
  }

  /* Registers a device once it has a handle, and reports its state to the listener. */
  @Override
  public void onSessionChanged(CaptureDevice captureSession, DeviceState deviceState) {
    // Code 4 means a nonzero handle with the all-zero GUID, so a device is registered when its
    // handle is set, before its GUID arrives. Later states with code 8 or 0 don't re-register it.
    if (deviceState.getCode() == 4) {
      sessions.register(captureSession);
    }
    listener.onDeviceState(new DeviceStateEvent(captureSession, deviceState));
  }

  /* Publish the disconnection state, carrying the last error if any. */
  @Override
  public void onDisconnected() {
    LOG.fine("onDisconnected() called");
    // Clearing closes each device, which reports state 0 for every device to the listener before
    // status 0 is published.
    sessions.clear();
    setStateWithError(0, lastError);
    // Cleared so an error appears only in the state that follows its failure.
    lastError = null;
  }

  @Override
  public void onError(RpcError rpcError) {
    LOG.fine("onError() called with: rpcError = [" + rpcError + "]");
    ItemKey error = new ItemKey(rpcError);
    // Error code -47 becomes connection status 3 carrying the error; all other errors go to the
    // listener.
    if (error.getId() == -47) {
      setStateWithError(3, error);
    } else {
      listener.onError(error);
    }
  }

  @Override
  public void onConnected() {
    LOG.fine("onConnected() called");
    // Set past maxRetries so that a later onConnectionFailure doesn't retry.
    retryCount = maxRetries + 1;
    setState(3);
  }

  // @formatter:off
  /**
   * Connect Capture.
   *
   * @see StateCallback
   *
   * @param maxRetries      maximum number of retries if the server is not found
   * @param stateCallback   see {@link StateCallback}
   */
  // @formatter:on
  public void connect(int maxRetries, StateCallback stateCallback) {
    LOG.fine("connect() called with: maxRetries = [" + maxRetries + "], callback = ["
        + stateCallback + "]");
    this.maxRetries = maxRetries;
    // The callback is stored before setState(2), so it receives this first status.
    callback = stateCallback;
    setState(2);
    retryCount = 0;
    attemptConnect();
  }

  /**
   * Equivalent to connect(0, stateCallback).
   *
   * @see CaptureSession#connect(int, StateCallback)
   *
   * @param stateCallback   see {@link StateCallback}
   */
  public void connect(StateCallback stateCallback) {
    // With maxRetries 0, the first attempt leaves retryCount at 1, and 1 <= 0 fails, so a failed
    // connection is never retried.
    connect(0, stateCallback);
  }

  /**
   * Signal application is done with the CaptureClient instance.
   */
  public void disconnect() {
    LOG.fine("disconnect() called");
    // While connected, status 1 is published with lastError and the client is asked to disconnect;
    // otherwise cleanup runs at once through onDisconnected.
    if (rpcClient.isConnected()) {
      setStateWithError(1, lastError);
      rpcClient.disconnect();
    } else {
      onDisconnected();
    }
  }

  /**
   * Whether this client uses EmbeddedCapture under the hood.
   * @return true for EmbeddedCapture, false for Companion.
   */
  public boolean isEmbedded() {
    return embedded;
  }

  /**
   * Looks up a factory class and its static CreateRpcClient(Object, Callback) method by
   * reflection. If both are found and config.context is set, it invokes the method with the
   * context and this session and marks the session embedded. If the class or method is missing or
   * the call fails, it builds a CompanionClient with this session as callback. If the factory
   * exists but no context is set, it logs a warning and builds a CompanionClient, leaving embedded
   * false.
   */
  public RpcClient createRpcClient() {
    try {
      Class[] parameterTypes = { Object.class, RpcClient.Callback.class };
      Class<?> clazz = Class.forName(
          "com.socketmobile.capture.embeddedcapturecore.RpcClientFactory");
      Method method = clazz.getMethod("CreateRpcClient", parameterTypes);
      Object context = config.context;
      if (context == null) {
        // @formatter:off
        LOG.warning("Embedded Capture needs the app context. " +
            "Use CaptureClient(config) constructor with context set in the config.");
        embedded = false;
        return new CompanionClient.Builder()
            .callback(this)
            .build();
        // @formatter:on
      }
      Object object = method.invoke(null, context, this);
      embedded = true;
      return (RpcClient) object;
    } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
        | NoSuchMethodException e) {
      // @formatter:off
      LOG.fine("using the Companion Service");
      embedded = false;
      return new CompanionClient.Builder()
          .callback(this)
          .build();
      // @formatter:on
    }
  }

  /**
   * Sets the listener for scans, device state changes and errors.
   *
   * @param objectListener  The new listener.
   */
  public void setListener(Listener objectListener) {
    LOG.fine("setListener() called with: listener = [" + objectListener + "]");
    listener = objectListener;
  }

  private void setState(int stateId) {
    // Drops any previous error; setStateWithError attaches one instead.
    publishState(state.withStatus(stateId));
  }

  private void setStateWithError(int stateId, ItemKey withError) {
    publishState(state.with(stateId, withError));
  }

  public interface Listener {
    void onError(ItemKey error);

    void onScan(ScanEvent event);

    void onDeviceState(DeviceStateEvent event);
  }
}
