/*
 * Process-wide holder for the card reader session. initialize creates the single instance, and its
 * methods then create, attach, cancel or stop the current DeviceSession and pass events to the
 * ReaderConfig. initialize must run before getInstance is useful, and setDeviceAttachedListener
 * must run before attachDevice.
 */
package app.cardreader;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;

import cardreader.CycleEvent;
import cardreader.SessionCallback;
import config.ReaderConfig;
import device.DeviceSession;
import device.PinPlusDevice;
import logging.AppLog;

import java.util.Objects;

public class AppSession {

    private static AppSession instance;
    private Context context;
    private DeviceAttachedListener listener;
    private DeviceSession device;
    private final ReaderConfig readerConfig;
    private final boolean enabled;
    private RemoteConfig remoteConfig;

    public interface DeviceAttachedListener {
        void onDeviceAttached(DeviceSession deviceSession);
    }

    public static void initialize(Context context, ReaderConfig readerConfig, boolean enabled, RemoteConfig remoteConfig) {
        AppLog.debug("Init()");
        // Only the first call builds the instance; later calls are logged but their arguments are
        // ignored.
        if (instance == null) {
            instance = new AppSession(context, readerConfig, enabled, remoteConfig);
        }
    }

    public static AppSession getInstance() {
        Objects.toString(instance);
        // Null until initialize has run.
        return instance;
    }

    private AppSession(Context context, ReaderConfig readerConfig, boolean enabled, RemoteConfig remoteConfig) {
        AppLog.debug("CardReaderManager() constructor");
        this.context = context;
        this.readerConfig = readerConfig;
        this.enabled = enabled;
        this.remoteConfig = remoteConfig;
    }

    public void connectDevice(SessionCallback sessionCallback) {
        // Builds a new PinPlusDevice bound to this session and replaces any device reference held
        // so far.
        PinPlusDevice pinPlusDevice = new PinPlusDevice(this, DeviceSession.DeviceId.ID_SUMUP, sessionCallback, this.remoteConfig);
        this.device = pinPlusDevice;
        pinPlusDevice.setDeviceName("PIN+");
        pinPlusDevice.createAdapter();
    }

    public void attachDevice(DeviceSession deviceSession) {
        Objects.toString(deviceSession);
        // Returns early when the singleton was never created.
        if (instance == null) {
            return;
        }
        this.device = deviceSession;
        // The listener must already be set, since it is called without a null check.
        this.listener.onDeviceAttached(deviceSession);
    }

    public void stopDevice() {
        DeviceSession deviceSession = this.device;
        if (deviceSession != null) {
            // cancel keeps the device reference, so a later disconnectDevice can still stop it.
            deviceSession.cancel();
        }
    }

    public void disconnectDevice() {
        DeviceSession deviceSession = this.device;
        if (deviceSession != null) {
            deviceSession.stop();
            // Clearing the reference makes repeated stopDevice or disconnectDevice calls do
            // nothing.
            this.device = null;
        }
    }

    public Context getContext() {
        return this.context;
    }

    public DeviceSession getDevice() {
        return this.device;
    }

    public ReaderConfig getReaderConfig() {
        return this.readerConfig;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ReaderConfig getUiCallback() {
        return this.readerConfig;
    }

    public void sendEvent(CycleEvent cycleEvent) {
        // Events go straight to the ReaderConfig passed to initialize.
        getReaderConfig().handleEvent(cycleEvent);
    }

    public void setDeviceAttachedListener(DeviceAttachedListener deviceAttachedListener) {
        this.listener = deviceAttachedListener;
    }

}
