/*
 * Base class for a card-reader session. Subclasses supply the hooks for start, stop, release,
 * readiness and cancel. The start and stop methods here store or clear the SessionListener around
 * those hooks, and move state to STARTED or STOPPED only when the hook reports success. The
 * listener, the owning AppSession and the DeviceId are shared with subclasses, which push reader
 * events to the listener through the SessionListener callbacks and reportError. The nested enums
 * identify a device by a type and model pair.
 */
package device;

import android.content.Context;

import java.util.List;

import logging.AppLog;

import app.cardreader.AppSession;

import protocol.BaseDao;
import protocol.DeviceInfoError;
import protocol.DeviceProfile;
import cardreader.CardReaderError;

import model.TipResult;
import exceptions.TlvException;

/**
 * 每个设备的类的基类
 */
public abstract class DeviceSession {

    private AppSession device;
    /**
     * Set by start before onStart runs and cleared by stop before onStop, so anything raised
     * during or after stop finds it null.
     */
    public SessionListener listener;
    private DeviceId deviceId;
    private int retryCount;
    private String deviceName;
    /**
     * Written by subclasses, for example from sleep notifications, and read through isConnected.
     */
    public boolean connected;
    /**
     * Starts as STATE_READY and changes only through a successful start or stop.
     */
    public State state = State.STATE_READY;

    public DeviceSession(AppSession device, DeviceId deviceId) {
        this.device = device;
        this.deviceId = deviceId;
    }


    public abstract boolean onStart();

    public abstract boolean onStop();

    public abstract void onRelease();

    public abstract DeviceProfile getProtocol();

    public abstract boolean isAdapterReady();

    public abstract boolean isStarted();

    public abstract void cancel();

    /**
     * Logs the error and forwards it with no response frames, but only when a listener is
     * attached.
     */
    public final void reportError(CardReaderError error) {
        AppLog.error("onError(): " + error);
        if (listener != null) {
            AppLog.error("onError(): " + error);
            listener.onError(this, null, error);
        }

    }


    /**
     * Start the session with an associated listener
     * 启动会话并关联 SessionListener
     */
    public boolean start(SessionListener l) {
        // The listener is stored first because onStart implementations may hand it on, as
        // PinPlusDevice does when it builds its reader thread.
        listener = l;
        boolean result = onStart();
        // A failed onStart leaves state untouched, for example still STATE_READY on first use.
        if (result) {
            state = State.STATE_STARTED;
        }
        return result;
    }

    /**
     * Stop the session and reset the listener
     */

    public boolean stop() {
        // Cleared before onStop so onStop and anything it triggers see no listener.
        listener = null;
        boolean result = onStop();
        if (result) {
            state = State.STATE_STOPPED;
        }
        return result;
    }

    public int getRetryCount() {
        return retryCount;
    }


    /**
     * Delegates to the AppSession given to the constructor, which must therefore be non-null.
     */
    public Context getContext() {
        return device.getContext();
    }

    public interface SessionListener {

        public void onReady(DeviceSession device);

        public void onDeviceInfoReceived(DeviceSession session);

        public void onCardStatusResult(DeviceSession session, BaseDao data);

        public void onEnteredProtectedMode(DeviceSession device, BaseDao data);

        public void onProcessedMessage(DeviceSession device, List<BaseDao> responseFrameSet);

        public void onError(DeviceSession device, List<BaseDao> responseFrameSet, CardReaderError readerError);

        public void onStarted(DeviceSession device);

        public void onStopped(DeviceSession device);

        public void onPrepareFileLoadResult(DeviceSession deviceSession);

        public void onLoadFileResult(DeviceSession deviceSession);

        public void onDisplayTextPleaseWait(DeviceSession deviceSession);

        public void onDeviceInfoError(TlvException e, DeviceInfoError deviceInfo);

        public void onTipResponseReceived(TipResult result);

        public void onWaitingForCardResultPinPlus(DeviceSession deviceSession, BaseDao waitingForCardResult);
    }

    public final DeviceId getDeviceId() {
        return deviceId;
    }

    public AppSession getDevice() {
        return device;
    }

    /**
     * Returns true if the reader is connected else false
     * 如果读卡器已经连接 则返回true
     */
    public boolean isConnected() {
        return connected;
    }

    public void setDeviceName(String name) {
        this.deviceName = name;
    }


    public enum State {STATE_READY, STATE_STARTED, STATE_STOPPED}

    /**
     * Pairs a DeviceType with a DeviceModel; for ID_UNKNOWN, toString yields "Device:
     * Type=TYPE_UNKNOWN, Model=MODEL_UNKNOWN".
     */
    public enum DeviceId {
        ID_UNKNOWN(DeviceType.TYPE_UNKNOWN, DeviceModel.MODEL_UNKNOWN),
        ID_SUMUP(DeviceType.TYPE_SUMUP, DeviceModel.MODEL_SUMUP);

        public DeviceType mDeviceType;
        public DeviceModel mDeviceModel;

        DeviceId(DeviceType deviceType, DeviceModel deviceModel) {
            mDeviceType = deviceType;
            mDeviceModel = deviceModel;
        }

        @Override
        public String toString() {
            return String.format("Device: Type=%s, Model=%s", mDeviceType.toString(), mDeviceModel.toString());
        }

        public DeviceType getDeviceType() {
            return mDeviceType;
        }
    }

    public enum DeviceType {
        TYPE_UNKNOWN,
        TYPE_SUMUP
    }

    public enum DeviceModel {
        MODEL_UNKNOWN,
        MODEL_SUMUP
    }
}
