package ble.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.fenvevo.analyticskit.RemoteConfig;

import java.util.HashMap;

import app.cardreader.AppSession;
import cardreader.CycleEvent;
import bleutil.StatusFormatter;

public class GattCallbackHandler extends BluetoothGattCallback {
    private final HandlerThread callbackThread;
    private final Handler handler;
    private final GattEventListener listener;
    private RemoteConfig remoteConfig;
    private boolean closed;

    public GattCallbackHandler(GattEventListener listener, RemoteConfig remoteConfig) {
        callbackThread = new HandlerThread("BtSmart-Receiver");
        callbackThread.start();
        handler = new Handler(callbackThread.getLooper(), new MessageDispatcher());
        this.listener = listener;
        this.remoteConfig = remoteConfig;
    }

    public void shutdown() {
        handler.removeCallbacksAndMessages(null);
        callbackThread.quit();
        closed = true;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        HashMap<String, String> properties;
        if (closed && newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (remoteConfig.boolForIdentifier("proper_bt_disconnect")) {
                gatt.close();
            }

            properties = new HashMap<>();
            properties.put("bt_cycle", StatusFormatter.format(newState));
            properties.put("bt_status", String.valueOf(status));
            properties.put("success", "true");
            AppSession.getInstance().sendEvent(new CycleEvent("BtCycle", properties));

            return;
        }

        handler.obtainMessage(1, new ConnectionMessage(gatt, status, newState)).sendToTarget();

        properties = new HashMap<>();
        properties.put("bt_cycle", StatusFormatter.format(newState));
        properties.put("bt_status", String.valueOf(status));
        properties.put("success", "true");
        AppSession.getInstance().sendEvent(new CycleEvent("BtCycle", properties));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        handler.obtainMessage(2, new GattMessage(gatt, status)).sendToTarget();
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        handler.obtainMessage(3, new CharacteristicMessage(gatt, characteristic, status, characteristic.getValue()))
                .sendToTarget();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        handler.obtainMessage(4, new CharacteristicMessage(gatt, characteristic, status, characteristic.getValue()))
                .sendToTarget();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        handler.obtainMessage(5, new CharacteristicMessage(gatt, characteristic, null, characteristic.getValue()))
                .sendToTarget();
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        handler.obtainMessage(6, new DescriptorMessage(gatt, descriptor, status, descriptor.getValue())).sendToTarget();
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        handler.obtainMessage(7, new DescriptorMessage(gatt, descriptor, status, descriptor.getValue())).sendToTarget();
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        handler.obtainMessage(8, new GattMessage(gatt, status)).sendToTarget();
    }

    public class MessageDispatcher implements Handler.Callback {
        private MessageDispatcher() {}

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    ConnectionMessage connectionMessage = (ConnectionMessage) message.obj;
                    listener.onConnectionStateChange(connectionMessage.getGatt(), connectionMessage.getStatus(),
                            connectionMessage.getNewState());
                    break;
                case 2:
                    GattMessage gattMessage = (GattMessage) message.obj;
                    listener.onServicesDiscovered(gattMessage.getGatt(), gattMessage.getStatus());
                    break;
                case 3:
                    CharacteristicMessage characteristicMessage = (CharacteristicMessage) message.obj;
                    listener.onCharacteristicRead(characteristicMessage.getGatt(),
                        characteristicMessage.getCharacteristic(), characteristicMessage.getStatus(),
                        characteristicMessage.getValue());
                    break;
                case 4:
                    characteristicMessage = (CharacteristicMessage) message.obj;
                    listener.onCharacteristicWrite(characteristicMessage.getGatt(),
                        characteristicMessage.getCharacteristic(), characteristicMessage.getStatus(),
                        characteristicMessage.getValue());
                    break;
                case 5:
                    characteristicMessage = (CharacteristicMessage) message.obj;
                    listener.onCharacteristicChanged(characteristicMessage.getGatt(),
                        characteristicMessage.getCharacteristic(), characteristicMessage.getValue());
                    break;
                case 6:
                    DescriptorMessage descriptorMessage = (DescriptorMessage) message.obj;
                    listener.onDescriptorRead(descriptorMessage.getGatt(), descriptorMessage.getDescriptor(),
                        descriptorMessage.getStatus(), descriptorMessage.getValue());
                    break;
                case 7:
                    descriptorMessage = (DescriptorMessage) message.obj;
                    listener.onDescriptorWrite(descriptorMessage.getGatt(), descriptorMessage.getDescriptor(),
                        descriptorMessage.getStatus(), descriptorMessage.getValue());
                    break;
                case 8:
                    gattMessage = (GattMessage) message.obj;
                    listener.onReliableWriteCompleted(gattMessage.getGatt(), gattMessage.getStatus());
                    break;
                default:
                    throw new IllegalArgumentException("Unkown message type");
            }

            return true;
        }
    }

    public class ConnectionMessage extends GattMessage {
        private int newState;

        public ConnectionMessage(BluetoothGatt gatt, Integer status, int newState) {
            super(gatt, status);
            this.newState = newState;
        }

        public int getNewState() {
            return newState;
        }
    }

    public class GattMessage {
        private BluetoothGatt gatt;
        private Integer status;

        public GattMessage(BluetoothGatt gatt, Integer status) {
            this.gatt = gatt;
            this.status = status;
        }

        public BluetoothGatt getGatt() {
            return gatt;
        }

        public Integer getStatus() {
            return status;
        }
    }

    public class CharacteristicMessage extends GattMessage {
        private BluetoothGattCharacteristic characteristic;
        private final byte[] value;

        public CharacteristicMessage(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, Integer status,
                byte[] value) {
            super(gatt, status);
            this.characteristic = characteristic;
            this.value = value;
        }

        public BluetoothGattCharacteristic getCharacteristic() {
            return characteristic;
        }

        public byte[] getValue() {
            return value;
        }
    }

    public class DescriptorMessage extends GattMessage {
        private BluetoothGattDescriptor descriptor;
        private final byte[] value;

        public DescriptorMessage(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, Integer status, byte[] value) {
            super(gatt, status);
            this.descriptor = descriptor;
            this.value = value;
        }

        public BluetoothGattDescriptor getDescriptor() {
            return descriptor;
        }

        public byte[] getValue() {
            return value;
        }
    }

    public interface GattEventListener {
        void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

        void onServicesDiscovered(BluetoothGatt gatt, int status);

        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status, byte[] value);

        void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status, byte[] value);

        void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value);

        void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value);

        void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value);

        void onReliableWriteCompleted(BluetoothGatt gatt, int status);
    }
}
