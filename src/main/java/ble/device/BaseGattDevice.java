/*
 * Drives a card reader over a GattClient, from connection through to the command exchange. After
 * connecting it discovers services, picks the first UUID from getServiceUuids that the peripheral
 * offers and hands that service to the subclass. It then reacts to status bytes on
 * responseCharacteristic with wakeup writes, optional bonding and finally enabling notifications
 * on notifyCharacteristic. Once the notification descriptor write succeeds the transport is
 * reported ready: commands go out in chunks on commandCharacteristic, and notification bytes are
 * assembled by the FrameDecoder into frames passed to onResponse. Any error, missing service or
 * timeout ends in release, which tears down once, after which all GATT callbacks are ignored.
 */
package ble.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.fenvevo.analyticskit.RemoteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.cardreader.AppSession;
import app.cardreader.ServiceUuidProvider;
import app.session.FrameDecoder;
import bleutil.PacketChunker;
import bleutil.StatusFormatter;
import cardreader.CycleEvent;
import cardreader.SessionCallback;
import encoding.BerEncoder;
import logging.AppLog;
import exceptions.TlvException;
import message.ReaderMessage;

/**
 * Subclasses supply the service UUIDs, the wakeup bytes and the characteristic setup, and may
 * transform request and response bytes.
 */
public abstract class BaseGattDevice implements Transport, FrameDecoder.FrameListener {
    public final SessionCallback device;
    private final Context context;
    private final DeviceListener callbacks;
    /**
     * These characteristics are assigned by subclasses; the callbacks below route incoming events
     * by comparing against them with equals.
     */
    public BluetoothGattCharacteristic wakeupCharacteristic;
    public BluetoothGattCharacteristic commandCharacteristic;
    public BluetoothGattCharacteristic responseCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Must be set before the first notification on notifyCharacteristic and before sendData, which
     * resets it.
     */
    public FrameDecoder reader;
    /**
     * Bound to the creating thread's looper and used for the wakeup timeout and the bonding delay;
     * it is emptied wholesale with removeCallbacksAndMessages, so anything else posted here is
     * lost too.
     */
    private final Handler handler;
    private Handler delayhandler;
    private GattClient gatt;
    private BroadcastReceiver bondReceiver;
    private UUID serviceUuid;
    private boolean ready;
    private boolean waitingForWakeup;
    /**
     * Last status byte from responseCharacteristic; it is null until the first response and again
     * after teardown.
     */
    private Byte statusByte;
    /**
     * Set once by release; it makes teardown run only once and silences later callbacks.
     */
    private AtomicBoolean closed = new AtomicBoolean();
    private RemoteConfig remoteConfig;
    private boolean firstPacketSent;
    /**
     * Counts command chunks written but not yet acknowledged; onCommandsWritten fires when it
     * returns to zero.
     */
    private int pendingPackets = 0;
    private boolean delayPending;
    /**
     * Writes a single zero byte rather than getWakeupBytes.
     */
    private Runnable wakeupRunnable = new Runnable() {
        @Override
        public void run() {
            byte[] wakeupBytes = new byte[]{0x00};
            gatt.writeCharacteristic(wakeupCharacteristic, wakeupBytes);
        }
    };
    /**
     * Start of the connection attempt, used to log the time until the transport is ready.
     */
    private final long startTime;

    /**
     * The connection starts immediately: initCharacteristics runs first, then connect, and the
     * outcome is sent as a BtCycle event with success true or false.
     */
    public BaseGattDevice(Context context, final DeviceListener callbacks, SessionCallback device, RemoteConfig remoteConfig) {
        this.context = context;
        this.callbacks = callbacks;
        this.device = device;
        this.handler = new Handler();
        this.delayhandler = new Handler();
        this.remoteConfig = remoteConfig;

        gatt = new GattClient(context, new GattClient.GattEventListener() {
            @Override
            public void onConnected() {
                // Every callback first checks isClosed, so nothing runs after release.
                if (isClosed()) return;
                startServiceDiscovery();
            }

            @Override
            public void onCharacteristicWritten(BluetoothGattCharacteristic characteristic, byte[] value) {
                if (isClosed()) return;
                // Only command chunks are counted; for example, three chunks from sendData need
                // three acknowledgements before onCommandsWritten fires.
                if (characteristic.equals(commandCharacteristic)) {
                    pendingPackets--;
                    if (pendingPackets == 0) {
                        callbacks.onCommandsWritten();
                    }
                } else if (characteristic.equals(wakeupCharacteristic)) {
                    if (ensureDeviceReady()) {
                        scheduleDelayedWakeup();
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, byte[] value) {
            }

            @Override
            public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
                if (isClosed()) return;
                // Status bytes arrive on responseCharacteristic and data on notifyCharacteristic;
                // any other characteristic is ignored.
                if (characteristic.equals(responseCharacteristic)) {
                    handleResponse(value);
                } else if (characteristic.equals(notifyCharacteristic)) {
                    reader.feed(value);
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGattDescriptor descriptor, byte[] value) {
            }

            @Override
            public void onDescriptorWritten(BluetoothGattDescriptor descriptor, byte[] value) {
                if (isClosed()) return;
                // Readiness depends only on the write of the notify characteristic's Client
                // Characteristic Configuration descriptor, 0x2902.
                if (descriptor.getCharacteristic().equals(notifyCharacteristic)
                        && descriptor.getUuid().equals(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))) {
                    waitingForWakeup = false;
                    ready = true;
                    notifyReady();
                }
            }

            @Override
            public void onGattError() {
                if (isClosed()) return;
                handleCommunicationFailure();
            }

            @Override
            public void onDiscoveryComplete() {
                if (isClosed()) return;
                findCardService();
            }

            @Override
            public void onDisconnected() {
                if (isClosed()) return;
                // release runs before onDisconnected, so closed is already set and a later error
                // will not also report onCommunicationFailed.
                release();
                callbacks.onDisconnected();
            }
        }, remoteConfig);

        initCharacteristics();
        HashMap<String, String> parameters=new HashMap<String, String>();
        startTime = System.currentTimeMillis();

        // A failed connect fails the transport before the event is sent.
        if (!gatt.connect(device.getAddress())) {
            handleCommunicationFailure();
            parameters.put("bt_cycle", "call_to_gatt");
            parameters.put("success", "false");
            AppSession.getInstance().sendEvent(new CycleEvent("BtCycle", parameters));
        }else{
            parameters.put("bt_cycle", "call_to_gatt");
            parameters.put("success", "true");
            AppSession.getInstance().sendEvent(new CycleEvent("BtCycle", parameters));
        }
    }

    @Override
    public void wakeup() {
        sendWakeupCommand();
    }

    @Override
    public void disconnect() {
        gatt.disconnect();
    }

    @Override
    public boolean isConnected() {
        return gatt.isConnected();
    }

    private void resetState() {
        callbacks.setBusy(true);
        ready = false;
        waitingForWakeup = false;
    }

    /**
     * The order of getServiceUuids sets the priority when the peripheral exposes several services;
     * finding none fails the transport.
     */
    private void findCardService() {
        BluetoothGatt mGatt = gatt.currentGatt();

        for (UUID uuid : getServiceUuids()) {
            if (gatt.currentGatt().getService(uuid) != null) {
                Objects.toString(uuid);
                setService(mGatt.getService(uuid));
                return;
            }
        }

        AppLog.error("'Discovery failed: No card reader service found");

        handleCommunicationFailure();
    }

    public abstract List<UUID> getServiceUuids();

    /**
     * Reacts only to bond changes for this reader's address. Going from BONDING to NONE is a
     * bonding failure, losing an existing bond starts bonding again, and reaching BONDED continues
     * with handleBonding.
     */
    private void registerBondReceiver() {
        bondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Bundle extras = intent.getExtras();

                switch (action) {
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                        final BluetoothDevice device = extras.getParcelable(BluetoothDevice.EXTRA_DEVICE);
                        if (!BaseGattDevice.this.device.getAddress().equals(device.getAddress())) {
                            device.getName();
                            return;
                        }

                        final int previousState = extras.getInt(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE);
                        final int newState = extras.getInt(BluetoothDevice.EXTRA_BOND_STATE);
                        device.getName();
                        StatusFormatter.logBondState(previousState);
                        StatusFormatter.logBondState(newState);

                        switch (newState) {
                            case BluetoothDevice.BOND_BONDING:
                                device.getName();
                                callbacks.onBonding();
                                break;
                            case BluetoothDevice.BOND_BONDED:
                                handleBonding();
                                break;
                            case BluetoothDevice.BOND_NONE:
                                if (previousState == BluetoothDevice.BOND_BONDING) {
                                    AppLog.warn("Bonding failed with " + device.getName());
                                    handleBondingFailure();
                                } else if (previousState == BluetoothDevice.BOND_BONDED) {
                                    createBond(device);
                                }
                                break;
                        }
                        break;
                    default:
                        AppLog.warn("Unhandled action " + action);
                        break;
                }
            }
        };

        // Registered on context and unregistered only in teardown.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(bondReceiver, filter);
    }

    private void handleBondingFailure() {
        AppLog.warn("onBondingFailed()");
        handleCommunicationFailure();
    }

    /**
     * If bonding completes before discovery has set notifyCharacteristic, discovery is restarted
     * and the flow resumes from findCardService.
     */
    private void handleBonding() {
        callbacks.onBondingStarted();
        if (notifyCharacteristic != null) {
            enableNotifications();
        } else {
            AppLog.warn("Bonding triggered before service discovery, triggering services discovery again");
            startServiceDiscovery();
        }
    }

    /**
     * Raises the connection priority and then asks the client to discover services through
     * discoverServices.
     */
    private void startServiceDiscovery() {
        gatt.requestHighPriority();
        gatt.currentGatt().getDevice().getName();
        gatt.currentGatt().getDevice().getAddress();
        gatt.discoverServices();
    }

    /**
     * Reached from handleResponse on status '1' or '4'. Only status '1' (0x31) on an air UUID,
     * pin-lite or pin-optional reader goes through bonding after a 2000 ms wait; every other case
     * enables notifications at once. Both paths first clear handler, which also cancels the wakeup
     * timeout.
     */
    private void handleWakeupResponse() {
        callbacks.setBusy(false);

        if (ensureDeviceReady()) {
            scheduleDelayedWakeup();
        }

        if (statusByte == 0x31 && (ServiceUuidProvider.isAirUuid(device.getServiceUUID())
                || device.isPinLite()
                || device.isPinOptional())
        ) {
            handler.removeCallbacksAndMessages(null);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);

                    // This stops the bonding step only when the session is disabled and the link
                    // is down; with the session enabled it carries on even while disconnected.
                    if (!AppSession.getInstance().isEnabled() && !gatt.isConnected()) {
                        AppLog.warn("Transport no longer connected");
                        handleCommunicationFailure();
                        return;
                    }

                    BluetoothDevice device = gatt.currentGatt().getDevice();
                    final int bondState = device.getBondState();
                    StatusFormatter.logBondState(bondState);

                    // An unbonded reader registers the receiver before createBond so that it sees
                    // the resulting state broadcasts; an already bonded one goes straight on.
                    if (bondState != BluetoothDevice.BOND_BONDED) {
                        registerBondReceiver();
                        createBond(device);
                    } else {
                        handleBonding();
                    }
                }
            }, 2000);
        } else {
            handler.removeCallbacksAndMessages(null);
            enableNotifications();
        }
    }

    private void handleResponse(byte[] value) {
        statusByte = value[0];
        BerEncoder.dumpPacket(value);

        if (statusByte == '0' || statusByte == '3') {
            if (!ready && !waitingForWakeup) {
                sendWakeupCommand();
            } else if (ServiceUuidProvider.isLegacyServiceUuid(device.getServiceUUID()) || ServiceUuidProvider.isLegacyCharUuid(device.getServiceUUID())) {
                resetState();
            }
        } else if (statusByte == '1' || statusByte == '4') {
            if (!ready && !waitingForWakeup) {
                waitingForWakeup = true;
                handleWakeupResponse();
            }
        }
    }

    private void setService(BluetoothGattService service) {
        serviceUuid = service.getUuid();
        onServiceDiscovered(service);
    }

    /**
     * Receives the service picked by findCardService; serviceUuid is already set when it runs.
     */
    public abstract void onServiceDiscovered(BluetoothGattService gattService);

    /**
     * Writes the subclass wakeup bytes and arms a failure timeout: 3000 ms by default, 5000 ms
     * after status '3' on an air UUID, and 6000 ms for the senary and septenary services. Only
     * handleWakeupResponse and teardown clear it, so without a timely status '1' or '4' the
     * transport fails.
     */
    private void sendWakeupCommand() {
        gatt.writeCharacteristic(wakeupCharacteristic, getWakeupBytes());
        int life = 3000;

        if (statusByte == '3' && ServiceUuidProvider.isAirUuid(device.getServiceUUID())) {
            life = 5000;
        } else if (SecondaryGattDevice.senaryUuid.equals(serviceUuid)
                || SecondaryGattDevice.septenaryUuid.equals(serviceUuid)) {
            life = 6000;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppLog.warn("Wakeup timeout reached");
                handleCommunicationFailure();
            }
        }, life);
    }

    /**
     * Bytes written by sendWakeupCommand.
     */
    public abstract byte[] getWakeupBytes();

    /**
     * Logs on every call but acts only once: after release sets closed, further failures are
     * silent, so onCommunicationFailed fires at most once.
     */
    public void handleCommunicationFailure() {
        AppLog.error("onCommunicationFailed()");

        if (isClosed()) return;
        release();
        callbacks.onCommunicationFailed();
    }

    /**
     * ready is set only by the notification descriptor write, so a call before that counts as a
     * failure.
     */
    public void notifyTransportReady() {
        if (!ready) {
            AppLog.error("Transport has been disconnected while waiting for reader to wake up");
            handleCommunicationFailure();
            return;
        }

        String.format("sendTransportReady() called after %s ms", System.currentTimeMillis() - startTime);

        callbacks.onTransportReady();
    }

    private synchronized void scheduleDelayedWakeup() {
        if (delayPending) {
            return;
        }

        delayhandler.postDelayed(wakeupRunnable, 500);
        delayPending = false;
    }

    /**
     * Decides whether a frame is forwarded. Null, empty or unparsable bytes pass, and among status
     * frames only the first since the last sendData passes; for example, of two status frames
     * after one request, the second is dropped.
     */
    private boolean checkPacket(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return true;
        }

        ReaderMessage frame;

        try {
            frame = new ReaderMessage(bytes);
        } catch (TlvException e) {
            return true;
        }

        if (frame.isError()) {
            if (firstPacketSent) {
                return false;
            } else {
                firstPacketSent = true;
                BerEncoder.dumpPacket(bytes);
            }
        }

        return true;
    }

    /**
     * A missing characteristic, gatt or configuration descriptor throws IllegalStateException
     * while the session is enabled, and otherwise fails the transport. Enabling notifications for
     * the characteristic is queued first; then the descriptor value is set locally and written through
     * the queue, and success arrives in onDescriptorWritten.
     */
    public void setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (characteristic == null || gatt.currentGatt() == null) {
            AppLog.warn("Characteristic can not be null");
            if (AppSession.getInstance().isEnabled()) {
                throw new IllegalStateException("Characteristic or Gatt can not be null. characteristic = " + characteristic + ". mBtSmartStackProtector.getGatt()= " + gatt.currentGatt());
            }
            handleCommunicationFailure();
            return;
        }

        gatt.enableNotification(characteristic);
        UUID CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CONFIG_DESCRIPTOR);

        if (descriptor == null) {
            if (AppSession.getInstance().isEnabled()) {
                throwDescriptorMissing(characteristic, descriptor);
            } else {
                handleCommunicationFailure();
            }
            return;
        }

        if (enabled) {
            Objects.toString(characteristic.getUuid());
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            Objects.toString(characteristic.getUuid());
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }

        gatt.writeDescriptor(descriptor);
    }

    private void throwDescriptorMissing(BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor) {
        final String header = "Descriptor of characteristic cannot be null:\n";

        String characteristicLog = "characteristic = " + characteristic + "\n";
        String descriptorLog = "descriptor = " + descriptor + "\n";

        throw new IllegalStateException(header + characteristicLog + descriptorLog);
    }

    /**
     * Called by the FrameDecoder with each complete frame; preprocessResponse may rewrite the
     * frame before checkPacket filters it.
     */
    @Override
    public void onFrame(byte[] frame) {
        BerEncoder.dumpBytes(frame, false);

        byte[] bytes = preprocessResponse(frame);

        if (checkPacket(bytes)) {
            BerEncoder.dumpPacket(bytes);
            callbacks.onResponse(bytes);
        } else {
            BerEncoder.dumpPacket(bytes);
        }
    }

    @Override
    public synchronized void sendData(byte[] data) {
        if (pendingPackets != 0) {
            AppLog.warn("Queue not empty, clearing queue");
            gatt.cancelPending();
            pendingPackets = 0;
        }

        firstPacketSent = false;

        if (!isConnected()) {
            AppLog.warn("Device not connected");
            handleCommunicationFailure();
            return;
        }

        // Discards any partial frame left from the previous exchange.
        reader.reset();

        List<byte[]> chunks = PacketChunker.split(preprocessRequest(data), 20);
        pendingPackets = chunks.size();

        for (byte[] chunk : chunks) {
            gatt.writeCharacteristic(commandCharacteristic, chunk);
        }
    }

    /**
     * Returns its input unchanged; subclasses override this and preprocessRequest to transform the
     * bytes in each direction.
     */
    public byte[] preprocessResponse(byte[] bytes) {
        return bytes;
    }

    public byte[] preprocessRequest(byte[] bytes) {
        return bytes;
    }

    private boolean ensureDeviceReady() {
        if (device.isPinLite() || device.isPinOptional()) {
            return false;
        }

        return false;
    }

    private void createBond(BluetoothDevice device) {
        Objects.toString(device);
        device.createBond();
    }

    private void enableNotifications() {
        setNotification(notifyCharacteristic, true);
    }

    public void notifyReady() {
        notifyTransportReady();
    }

    /**
     * Clears the bond receiver, the flags and both handlers, stops the client worker and then
     * disconnects. When the remote flag proper_bt_disconnect is set it returns without closing
     * gatt; otherwise it sleeps 100 ms on the calling thread and then closes it.
     */
    private void teardown() {
        if (bondReceiver != null) {
            context.unregisterReceiver(bondReceiver);
            bondReceiver = null;
        }

        ready = false;
        waitingForWakeup = false;
        statusByte = null;

        handler.removeCallbacksAndMessages(null);
        delayhandler.removeCallbacksAndMessages(null);
        gatt.shutdown();
        gatt.disconnect();

        if (remoteConfig.boolForIdentifier("proper_bt_disconnect")) {
            return;
        }

        SystemClock.sleep(100);
        gatt.closeGatt();
    }

    @Override
    public void release() {
        // compareAndSet lets only the first caller tear down, even when the failure and disconnect
        // paths race.
        if (closed.compareAndSet(false, true)) {
            teardown();
        }
    }

    private boolean isClosed() {
        if (closed.get()) {
            return true;
        }
        return false;
    }

    /**
     * Called from the base constructor before connect, so overrides run before the subclass's own
     * field initializers and constructor body.
     */
    public abstract void initCharacteristics();
}
