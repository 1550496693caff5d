/*
 * A singleton that owns one CaptureSession, ties its connection to app visibility and relays
 * session callbacks onto a private EventBus. init or Builder.build creates the instance once and
 * registers a ForegroundTracker on the Application. Coming to the foreground refreshes the
 * connection, going to the background disconnects, and each resumed activity is subscribed to the
 * bus until it pauses. Connection state and device state are posted as sticky events, so a newly
 * registered activity receives the latest one, while scans are posted plainly. The static
 * initialized flag and LifecycleStatus decide which connect overload is used.
 */
package app.capture.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.event.AppInfo;
import app.event.ItemKey;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import capture.client.CaptureDevice;
import capture.client.CaptureSession;
import capture.client.ConnectionState;
import capture.client.DeviceStateEvent;
import capture.client.ScanEvent;
import capture.client.SessionConfig;
import capture.client.StateCallback;

import connection.ConnectionStateEvent;

import logging.LogLevels;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public final class ScannerManager implements CaptureSession.Listener, StateCallback {

    private static final Logger LOGGER = Logger.getLogger(ScannerManager.class.getName());

    /**
     * A private bus: only activities that the lifecycle callbacks register receive what is posted
     * here.
     */
    private static final EventBus eventHub = new EventBus();

    /**
     * Set by init. The lifecycle callbacks, isNotRunning and restart all dereference it, so init
     * must run first.
     */
    private static ScannerManager instance;

    /**
     * Taken from session.isEmbedded() when the instance is built. While it is false, a foreground
     * transition calls LifecycleStatus.markForeground.
     */
    private static boolean initialized = false;

    private static final ForegroundTracker lifecycleCallbacks = new ForegroundTracker() {
        @Override
        protected void onVisibilityChanged(Context context, Visibility visibility) {
            switch (visibility) {
                case FOREGROUND:
                    if (!initialized) {
                        LifecycleStatus.markForeground(context);
                    }
                    instance.refreshConnection(context);
                    break;
                case BACKGROUND:
                    instance.disconnect();
                    break;
            }
            LOGGER.info("Visibility changed: " + visibility);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LOGGER.fine("onActivityPaused() called with: activity = [" + activity + "]");
            // Pairs with the register in onActivityResumed, so only resumed activities are
            // subscribed.
            eventHub.unregister(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LOGGER.fine("onActivityResumed() called with: activity = [" + activity + "]");
            try {
                eventHub.register(activity);
            } catch (EventBusException exception) {
                LOGGER.warning(
                        String.format(
                                "Activity {%s} not registered for events, because it does not subscribe to any",
                                activity.getClass().getName()
                        )
                );
            }
        }
    };

    private final CaptureSession session;

    /**
     * Updated only by restart and starts at 0, so isNotRunning returns true until restart has been
     * called.
     */
    private long lastActiveTime = 0;

    /**
     * Written in refreshConnection and read in the onStateChanged callback. volatile makes the
     * latest write visible across threads.
     */
    private volatile boolean connected = false;

    private CaptureDevice device;

    private ScannerManager(CaptureSession session) {
        this.session = session;
        initialized = session.isEmbedded();
        session.setListener(this);
    }

    /**
     * Caches LifecycleStatus.isConnected. If connected and not initialized, it marks the
     * foreground and uses the two-argument connect; otherwise it uses the single-argument connect.
     */
    private void refreshConnection(Context context) {
        connected = LifecycleStatus.isConnected(context);
        if (connected && !initialized) {
            LifecycleStatus.markForeground(context);
            session.connect(10, this);
        } else {
            session.connect(this);
        }
    }

    public static CaptureSession init(Context context, SessionConfig config) {

        // Required because the lifecycle callbacks are registered on the Application.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException(
                    "`Capture.init()` requires the application context"
                            + "as a parameter. If you would not like Capture to automatically register and"
                            + " unregister your activities for Capture events, please use `Capture.get()`"
                            + " instead."
            );
        }

        // Later calls return the existing session and ignore the config passed in.
        if (instance == null) {
            instance = createInstance(config);
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        return instance.getSession();
    }

    /**
     * The threshold is 600000 ms. For example, 601000 ms after restart this returns true.
     */
    public static boolean isNotRunning() {
        // 10 minutes
        return System.currentTimeMillis() - instance.lastActiveTime > 10 * 60 * 1000L;
    }

    /**
     * Stamps the time, then disconnects and reconnects in that order.
     */
    public static void restart(Context context) {
        instance.lastActiveTime = System.currentTimeMillis();
        instance.disconnect();
        instance.refreshConnection(context);
    }

    @Override
    public void onStateChanged(ConnectionState state) {
        LOGGER.fine("onConnectionStateChanged() called with: state = [" + state + "]");

        // Uses the connected value cached by the last refreshConnection.
        ItemKey error = state.getError();
        // error -32500 while not connected is reported as a missing service (-587)
        if (
                error != null
                        && error.getId() == -32500
                        && !connected
        ) {
            state = state.withError(new ItemKey(
                    -587, "Service not installed"
            ));
        }

        // A sticky post replaces the previous sticky ConnectionStateEvent on the bus.
        eventHub.postSticky(new ConnectionStateEvent(getSession(), state));
    }

    /**
     * While no device is held, events with any code other than 2 are dropped. While a device is
     * held, events from other sessions are ignored. A code-0 event for the held device clears it
     * and is still posted.
     */
    @Override
    public void onDeviceState(DeviceStateEvent event) {
        // take the first device reporting state 2, forget it again on state 0
        if (device == null && event.getState().getCode() == 2) {
            device = event.getDevice();
            // Called only at the moment a device is taken.
            device.refreshHandle();
        }
        if (device != null && event.isSameSession(device)) {
            if (event.getState().getCode() == 0) {
                device = null;
            }
            eventHub.postSticky(event);
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Same as builder: it returns a new Builder on each call, not the singleton. build then
     * returns the existing session if there is one.
     */
    public static Builder getInstance(Context context) {
        return builder(context);
    }

    public static void installCompanion(Activity activity) {
        LifecycleStatus.install(activity);
    }

    private void disconnect() {
        session.disconnect();
    }

    private CaptureSession getSession() {
        return session;
    }

    public static void resetStatus(Context context) {
        LifecycleStatus.reset(context);
    }

    private static ScannerManager createInstance(SessionConfig config) {
        return new ScannerManager(new CaptureSession(config));
    }

    @Override
    public void onError(ItemKey error) {
        LOGGER.fine("onError() called with: error = [" + error + "]");
    }

    @Override
    public void onScan(ScanEvent event) {
        // A plain post, so only subscribers registered at that moment receive the scan.
        eventHub.post(event);
    }

    public static class Builder {
        private final Context context;
        private int mode;
        private AppInfo appInfo;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Once an instance exists, every builder setting is ignored, log levels included.
         */
        public CaptureSession build() {
            if (instance != null)
                return instance
                        .getSession();

            SessionConfig sessionConfig = new SessionConfig();

            // Missing manifest keys become empty strings. appId is "android:" plus the package
            // name, for example "android:com.example.app".
            if (this.appInfo == null) {
                AppMetadata metadata = new AppMetadata(context);
                String packageName = metadata.getPackageName();
                String appKey = metadata.getMetaString("com.socketmobile.capture.APP_KEY", "");
                String developerId = metadata.getMetaString("com.socketmobile.capture.DEVELOPER_ID", "");
                String appId = String.format("android:%s", packageName);
                this.appInfo = new AppInfo(appKey, appId, developerId);
            }

            sessionConfig.setAppInfo(this.appInfo);

            sessionConfig.setContext(this.context);

            // The library's log level is set to mode. A mode of 0 or below, which is the default
            // unless setMode or enableLogging is used, also disables logging.
            Map<String, Integer> map = new HashMap<String, Integer>();
            map.put("com.socketmobile.capture", this.mode);
            LogLevels.setLevels(map);
            if (this.mode <= 0) {
                LogLevels.disable();
            }
            return init(this.context, sessionConfig);
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public CaptureSession start() {
            return build();
        }

        /**
         * true sets mode 2, while false leaves the mode unchanged rather than resetting it.
         */
        public Builder enableLogging(boolean enabled) {
            return setEnabled(enabled);
        }

        public Builder setEnabled(boolean enabled) {
            if (enabled) {
                return setMode(2);
            }

            return this;
        }
    }

}
