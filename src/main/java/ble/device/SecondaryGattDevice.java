package ble.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.session.DelimitedDecoder;

import com.fenvevo.analyticskit.RemoteConfig;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import encoding.Digest;
import cardreader.SessionCallback;
import protocol.PayloadCodec;

/**
 * A {@code SecondaryGattDevice} is a Bluetooth device that either uses one characteristic for reading and writing,
 * or a combined read/write characteristic together with power and wake characteristics.
 */
public class SecondaryGattDevice extends BaseGattDevice {
    public static final UUID primaryUuid = UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F0");
    public static final UUID secondaryUuid = UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F1");
    public static final UUID tertiaryUuid = UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4B");
    public static final UUID quaternaryUuid = UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4C");
    public static final UUID quinaryUuid = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BF9");
    public static final UUID senaryUuid = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFA");
    public static final UUID septenaryUuid = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFB");
    public static final List<UUID> serviceUuids = Arrays.asList(primaryUuid, secondaryUuid, tertiaryUuid, quaternaryUuid, quinaryUuid, senaryUuid, septenaryUuid);

    private static final UUID readWriteUuid = UUID.fromString("06D1E5E7-79AD-4A71-8FAA-373789F7D93C");
    private static final UUID powerUuid = UUID.fromString("D329A8CB-B872-4C13-971B-72BCA85EF0CD");
    private static final UUID wakeUuid = UUID.fromString("4E6EFAB4-7028-49D4-8458-95E69A93607D");
    private static final UUID extendedReadWriteUuid = UUID.fromString("D1F4C2D0-F8C2-4565-9349-E0312EFFD1EE");

    private boolean secured;

    public SecondaryGattDevice(final Context context, DeviceListener listener, SessionCallback callback,
            RemoteConfig remoteConfig) {
        super(context, listener, callback, remoteConfig);
        if (device.isPinCSR()) {
            enableEncryption();
        }
    }

    @Override
    public byte[] getWakeupBytes() {
        byte[] payloadBytes = device.getBluetoothName().getBytes();
        Digest digest = new Digest();
        digest.update(payloadBytes, 0, payloadBytes.length);
        return digest.digest();
    }

    @Override
    public void onServiceDiscovered(BluetoothGattService service) {
        if (!service.getUuid().equals(tertiaryUuid) && !service.getUuid().equals(quaternaryUuid)
                && !service.getUuid().equals(quinaryUuid) && !service.getUuid().equals(senaryUuid)
                && !service.getUuid().equals(septenaryUuid)) {
            commandCharacteristic = notifyCharacteristic = service.getCharacteristic(readWriteUuid);
            setNotification(notifyCharacteristic, true);
        } else {
            commandCharacteristic = service.getCharacteristic(extendedReadWriteUuid);
            notifyCharacteristic = commandCharacteristic;
            responseCharacteristic = service.getCharacteristic(powerUuid);
            wakeupCharacteristic = service.getCharacteristic(wakeUuid);
            setNotification(responseCharacteristic, true);
        }
    }

    public void delayOrStart() {
        if (device.isWubleReader()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only sleeps; the transfer is not started from this thread
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException error) {
                        error.printStackTrace();
                    }
                }
            }).start();
        } else {
            wakeup();
        }
    }

    @Override
    public void initCharacteristics() {
        reader = new DelimitedDecoder(this);
    }

    @Override
    public List<UUID> getServiceUuids() {
        return serviceUuids;
    }

    public void enableEncryption() {
        secured = true;
    }

    @Override
    public byte[] preprocessRequest(byte[] payload) {
        return PayloadCodec.encode(payload);
    }

    @Override
    public byte[] preprocessResponse(byte[] payload) {
        return PayloadCodec.decode(payload, secured);
    }
}
