/*
 * Wraps a BluetoothGatt connection so that reads and writes run one at a time. The public request
 * methods wrap each operation in a GattAction and add it to the ActionQueue. The queue executes
 * one action at a time, and each action posts a coded Message to a worker HandlerThread, where
 * GattOperationHandler handles it. GattCallbackHandler reports results back through the relayed callback
 * methods, which clear the current action, start the next one on success and pass the data to the
 * GattEventListener; a failed status goes to onGattError instead. The worker only exists after the
 * connected callback, so actions and discoverServices need a live connection, and shutdown stops
 * the worker and empties the queue.
 */
package ble.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenvevo.analyticskit.RemoteConfig;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import bleutil.StatusFormatter;
import encoding.BerEncoder;
import logging.AppLog;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

/**
 * Implementation of the Bluetooth GATT client wrapper
 */
@SuppressLint("MissingPermission")
public class GattClient implements GattCallbackHandler.GattEventListener {
    /**
     * Message code posted by discoverServices; like codes 30, 50 and 60 used by the actions below,
     * its handling lives in the GattOperationHandler installed as the worker Handler's callback.
     */
    private static final int DISCOVER_SERVICES = 10;
    private final GattCallbackHandler gattCallback;
    private final ActionQueue queue;
    /**
     * Last connection state from BluetoothProfile: connect sets CONNECTING, disconnect sets
     * DISCONNECTING and onConnectionStateChange stores the reported value; processNext refuses to
     * run anything unless it is CONNECTED.
     */
    private int state;
    private Context context;
    private GattEventListener listener;
    private BluetoothAdapter adapter;
    /**
     * Set only when a connection is reported and cleared only by closeGatt; connect throws while
     * it is still set.
     */
    private BluetoothGatt gatt;
    /**
     * Created by initWorker, so it stays null until the first connection; executing an action or
     * calling discoverServices before then fails on it.
     */
    private android.os.Handler handler;

    /**
     * A missing adapter is reported through onGattError from inside the constructor, so the
     * listener must already accept calls; connect later returns false in that case.
     */
    public GattClient(Context context, GattEventListener bleListener, RemoteConfig remoteConfig) {
        this.context = context;
        listener = bleListener;
        queue = new ActionQueue();
        gattCallback = new GattCallbackHandler(this, remoteConfig);

        if (!ensureAdapter()) {
            listener.onGattError();
        }
    }

    /**
     * Starts a new worker thread for each connection. GattOperationHandler receives the gatt value
     * current at this moment, so this must run after the gatt field is set; worker errors go
     * straight to the listener.
     */
    private void initWorker() {
        if (this.handler != null) {
            this.handler.getLooper().quit();
        }
        HandlerThread worker = new HandlerThread("BtSmart-Worker");
        worker.start();

        GattOperationHandler handler = new GattOperationHandler(gatt, new GattOperationHandler.ErrorListener() {
            @Override
            public void onError() {
                listener.onGattError();
            }
        });

        this.handler = new android.os.Handler(worker.getLooper(), handler);
    }

    /**
     * Fetches the default adapter once and caches it; it returns false when the device has no
     * Bluetooth adapter.
     */
    private boolean ensureAdapter() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                AppLog.error("Unable to initialize Bluetooth adapter");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status, byte[] value) {
        // The action is cleared before the status is checked, but only a success starts the next
        // action; after a failure the remaining actions stay queued and onGattError is reported.
        queue.completeCurrent();

        if (status == BluetoothGatt.GATT_SUCCESS) {
            Objects.toString(characteristic.getUuid());
            BerEncoder.dumpBytes(value, false);
            // The next action starts before the listener hears of this write, so any work the
            // listener queues lands behind what was already waiting.
            queue.processNext();
            listener.onCharacteristicWritten(characteristic, value);
        } else {
            AppLog.error("Error writing characteristic! Status code " + StatusFormatter.formatStatus(status));
            listener.onGattError();
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status, byte[] value) {
        queue.completeCurrent();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BerEncoder.dumpBytes(value, false);
            queue.processNext();
            listener.onCharacteristicRead(characteristic, value);
        } else {
            AppLog.error("Error reading characteristic! Status code: " + StatusFormatter.formatStatus(status));
            listener.onGattError();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        Objects.toString(characteristic.getUuid());
        BerEncoder.dumpBytes(value, false);
        // A notification is not an acknowledgement, so it leaves the current action and the queue
        // untouched.
        listener.onCharacteristicChanged(characteristic, value);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
        queue.completeCurrent();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BerEncoder.dumpBytes(value, false);
            queue.processNext();
            listener.onDescriptorRead(descriptor, value);
        } else {
            AppLog.error("Error reading mDescriptor! Status code: " + StatusFormatter.formatStatus(status));
            listener.onGattError();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        StatusFormatter.logConnectionState(newState);

        // The raw state is stored before branching, so isConnected and processNext also see
        // intermediate states.
        state = newState;

        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // gatt must be stored before initWorker runs, because initWorker hands it to
            // GattOperationHandler.
            this.gatt = gatt;
            initWorker();
            listener.onConnected();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Pending actions are dropped on disconnect; the worker thread keeps running until
            // shutdown or the next connection.
            queue.clear();
            queue.completeCurrent();
            listener.onDisconnected();
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
        queue.completeCurrent();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BerEncoder.dumpBytes(value, false);
            queue.processNext();
            listener.onDescriptorWritten(descriptor, value);
        } else {
            AppLog.error("Error writing descriptor! Status code " + StatusFormatter.formatStatus(status));
            listener.onGattError();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Discovery completion clears the current action but does not start the next one.
        queue.completeCurrent();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            listener.onDiscoveryComplete();
        } else {
            AppLog.error("Discovery failed! Status code:" + StatusFormatter.formatStatus(status));
            listener.onGattError();
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        queue.completeCurrent();
        queue.processNext();
    }

    /**
     * Drops queued actions and pending worker messages, then stops the worker looper and the
     * callback handler; the BluetoothGatt stays open until closeGatt.
     */
    public void shutdown() {
        cancelPending();
        if (handler != null) {
            handler.getLooper().quit();
        }
        gattCallback.shutdown();
    }

    public void cancelPending() {
        queue.clear();
        queue.completeCurrent();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A second call does nothing, because the first one nulls gatt.
     */
    public void closeGatt() {
        if (gatt == null) {
            return;
        }
        gatt.close();
        gatt = null;
    }

    /**
     * Returns false when there is no adapter, no address or no device. Otherwise the result
     * arrives later through onConnectionStateChange, since connectGatt is asynchronous and
     * autoConnect is false.
     */
    public boolean connect(final String address) {
        if (adapter == null || address == null) {
            return false;
        }

        // Any earlier BluetoothGatt must be released with closeGatt before reconnecting.
        if (gatt != null) {
            throw new RuntimeException("BluetoothGATT not null");
        }

        final BluetoothDevice device = adapter.getRemoteDevice(address);
        if (device == null) {
            AppLog.warn("Device not found. Unable to connect.");
            return false;
        }

        state = BluetoothProfile.STATE_CONNECTING;

        device.toString();
        device.connectGatt(context, false, gattCallback);

        return true;
    }

    /**
     * Only the first call reaches gatt.disconnect; because it sets DISCONNECTING, later calls do
     * nothing until the callback reports a new state.
     */
    public void disconnect() {
        if (adapter == null || gatt == null) {
            AppLog.warn("BluetoothAdapter not initialized");
            return;
        }

        if (state != BluetoothProfile.STATE_DISCONNECTED && state != BluetoothProfile.STATE_DISCONNECTING) {
            state = BluetoothProfile.STATE_DISCONNECTING;

            gatt.disconnect();
        }
    }

    /**
     * Needs both a BluetoothGatt and a last reported state of CONNECTED.
     */
    public boolean isConnected() {
        return gatt != null && state == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * The request methods only enqueue; each operation runs once the queue is idle and connected
     * and reaches it.
     */
    public void enableNotification(BluetoothGattCharacteristic mChar) {
        queue.add(new CharacteristicReadAction(mChar));
    }

    public void writeCharacteristic(BluetoothGattCharacteristic mChar, byte[] data) {
        queue.add(new CharacteristicWriteAction(mChar, data));
    }

    public void writeDescriptor(BluetoothGattDescriptor mDescriptor) {
        queue.add(new DescriptorWriteAction(mDescriptor));
    }

    /**
     * Posts code 10 with the current gatt to the worker, so initWorker must already have run.
     */
    public void discoverServices() {
        handler.obtainMessage(DISCOVER_SERVICES, gatt).sendToTarget();
    }

    public BluetoothGatt currentGatt() {
        return gatt;
    }

    /**
     * Calls straight through to the platform, so it needs API level 21 and a non-null gatt.
     */
    @TargetApi(LOLLIPOP)
    public void requestHighPriority() {
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
    }

    public interface GattEventListener {
        void onGattError();

        void onConnected();

        void onCharacteristicWritten(BluetoothGattCharacteristic characteristic, byte[] value);

        void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value);

        void onCharacteristicRead(BluetoothGattCharacteristic characteristic, byte[] value);

        void onDescriptorRead(BluetoothGattDescriptor descriptor, byte[] value);

        void onDescriptorWritten(BluetoothGattDescriptor descriptor, byte[] value);

        void onDiscoveryComplete();

        void onDisconnected();
    }

    /**
     * The private constructor keeps subclasses inside GattClient; execute only posts work to the
     * worker and never waits for the result.
     */
    public abstract class GattAction {
        private GattAction() {
        }

        public abstract void execute();
    }

    public class CharacteristicReadAction extends GattAction {
        private final BluetoothGattCharacteristic characteristic;

        public CharacteristicReadAction(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        @Override
        public void execute() {
            // Code 60 only enables notifications locally and no GATT callback follows, so the
            // current slot is cleared here, else the queue would wait for it forever.
            queue.completeCurrent();
            android.os.Message message = handler.obtainMessage(60, characteristic);
            message.sendToTarget();
        }
    }

    public class CharacteristicWriteAction extends GattAction {
        private final BluetoothGattCharacteristic characteristic;
        private final byte[] value;

        public CharacteristicWriteAction(BluetoothGattCharacteristic characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }

        @Override
        public void execute() {
            android.os.Message message = handler.obtainMessage(30, new GattOperationHandler.CharacteristicWrite(characteristic, value));
            // Writes are delayed by 5 ms, while reads and descriptor writes are sent immediately.
            handler.sendMessageDelayed(message, 5);
        }
    }

    public class DescriptorWriteAction extends GattAction {
        private final BluetoothGattDescriptor descriptor;

        private DescriptorWriteAction(BluetoothGattDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        public void execute() {
            android.os.Message message = handler.obtainMessage(50, descriptor);
            message.sendToTarget();
        }
    }

    /**
     * Holds the pending actions plus the single action in flight; a non-null mCurrentAction means
     * an action is still waiting for its callback.
     */
    public class ActionQueue extends LinkedBlockingQueue<GattAction> {
        private GattAction mCurrentAction;

        private ActionQueue() {
        }

        /**
         * The checks run in order: when not connected it reports an error, a busy slot or an empty
         * queue does nothing, and otherwise the head action is removed and executed.
         */
        private synchronized void processNext() {
            if (gatt == null || state != BluetoothProfile.STATE_CONNECTED) {
                AppLog.error("Device is disconnected, aborting");
                listener.onGattError();
                return;
            }

            if (mCurrentAction != null) {
                AppLog.warn("Already processing action, stack is busy");
                return;
            }

            if (isEmpty()) {
                return;
            }

            mCurrentAction = remove();
            mCurrentAction.execute();
        }

        @Override
        public synchronized boolean add(GattAction action) {
            boolean added = super.add(action);
            // Starts work whenever nothing is in flight. For
            // example, adding B while A is in flight leaves B queued until A's success callback
            // calls processNext.
            if (mCurrentAction == null) {
                processNext();
            }
            return added;
        }

        /**
         * Only clears the slot; the caller decides whether to start the next action.
         */
        public synchronized void completeCurrent() {
            mCurrentAction = null;
        }
    }
}
