package ble.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;

import encoding.BerEncoder;
import logging.AppLog;

public class GattOperationHandler implements Handler.Callback {
    private final BluetoothGatt gatt;
    private final ErrorListener listener;

    public GattOperationHandler(BluetoothGatt gatt, ErrorListener listener) {
        this.gatt = gatt;
        this.listener = listener;
    }

    @Override
    public boolean handleMessage(Message message) {
        Objects.toString(message);
        switch (message.what) {
            case 10:
                discoverServices();
                break;
            case 20:
                readCharacteristic((BluetoothGattCharacteristic) message.obj);
                break;
            case 30:
                writeCharacteristic((CharacteristicWrite) message.obj);
                break;
            case 40:
                readDescriptor((BluetoothGattDescriptor) message.obj);
                break;
            case 50:
                writeDescriptor((BluetoothGattDescriptor) message.obj);
                break;
            case 60:
                enableNotifications((BluetoothGattCharacteristic) message.obj);
                break;
            default:
                throw new IllegalArgumentException("Unkown message type");
        }

        return true;
    }

    private void discoverServices() {
        boolean waiting = gatt.discoverServices();
        if (!waiting) {
            AppLog.error("Error discovering services");
            listener.onError();
        }
    }

    private void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        boolean waiting = gatt.readCharacteristic(characteristic);
        if (!waiting) {
            AppLog.error("Error reading characteristic " + characteristic.getUuid());
            listener.onError();
        }
    }

    private void writeCharacteristic(CharacteristicWrite write) {
        BluetoothGattCharacteristic characteristic = write.getCharacteristic();
        byte[] value = write.getValue();

        BerEncoder.encode(value, false);

        Objects.toString(characteristic.getUuid());
        characteristic.setValue(value);
        boolean waiting = gatt.writeCharacteristic(characteristic);
        if (!waiting) {
            AppLog.error("Error writing characteristic " + characteristic.getUuid());
            listener.onError();
        }
    }

    private void readDescriptor(BluetoothGattDescriptor descriptor) {
        boolean waiting = gatt.readDescriptor(descriptor);
        if (!waiting) {
            AppLog.error("Error reading descriptor " + descriptor.getUuid());
            listener.onError();
        }
    }

    private void writeDescriptor(BluetoothGattDescriptor descriptor) {
        boolean waiting = gatt.writeDescriptor(descriptor);
        if (!waiting) {
            AppLog.error("Error writing descriptor " + descriptor.getUuid());
            listener.onError();
        }
    }

    private void enableNotifications(BluetoothGattCharacteristic characteristic) {
        Objects.toString(characteristic.getUuid());
        boolean waiting = gatt.setCharacteristicNotification(characteristic, true);
        if (!waiting) {
            AppLog.error("Error enabling notifications for " + characteristic.getUuid());
            listener.onError();
        }
    }

    public static class CharacteristicWrite {
        private final BluetoothGattCharacteristic characteristic;
        private final byte[] value;

        public CharacteristicWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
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

    public interface ErrorListener {
        void onError();
    }
}
