package ble.device;

import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.session.LengthPrefixedDecoder;

import com.fenvevo.analyticskit.RemoteConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.cardreader.AppSession;
import app.cardreader.ServiceUuidProvider;
import cardreader.SessionCallback;
import logging.AppLog;

/**
 * A {@code PrimaryGattDevice} is a Bluetooth device whose service exposes separate write, read, power and wake characteristics.
 */
public class PrimaryGattDevice extends BaseGattDevice {
    private static final UUID writeUuid = UUID.fromString("B378DB85-4EC3-4DAA-828E-1B99607BD6A0");
    private static final UUID readUuid = UUID.fromString("1F6B14C9-97FA-4F1E-AAA6-7E152FDD04F4");
    private static final UUID powerUuid = UUID.fromString("22FFC547-1BEF-48E2-AA87-B87E23AC0BBD");
    private static final UUID wakeUuid = UUID.fromString("F953144B-E33A-4079-B202-E3D7C1F3DBB0");

    public static final UUID primaryServiceUuid = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255125");
    public static final UUID notifyUuid1 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255126");
    public static final UUID notifyUuid2 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255128");
    public static final UUID notifyUuid3 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255127");
    public static final UUID notifyUuid4 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255129");
    public static final UUID notifyUuid5 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255130");
    public static final UUID legacyServiceUuid = UUID.fromString("134441A1-384E-4100-9C1D-D0CFF27C5A60");
    public static final UUID legacyCharUuid = UUID.fromString("2d9d68c9-52fa-407b-8a8f-ca406ac390b7");

    public static final List<UUID> notifyUuids = Arrays.asList(notifyUuid1, notifyUuid2, notifyUuid3, notifyUuid4, notifyUuid5);
    public static final List<UUID> legacyUuids = Arrays.asList(legacyServiceUuid, legacyCharUuid);

    public PrimaryGattDevice(Context context, DeviceListener listener, SessionCallback callback,
            RemoteConfig remoteConfig) {
        super(context, listener, callback, remoteConfig);
    }

    @Override
    public byte[] getWakeupBytes() {
        return device.getBluetoothName().getBytes();
    }

    @Override
    public void initCharacteristics() {
        reader = new LengthPrefixedDecoder(this);
    }

    @Override
    public List<UUID> getServiceUuids() {
        return ServiceUuidProvider.getAllUuids();
    }

    @Override
    public void onServiceDiscovered(BluetoothGattService service) {
        Objects.toString(service.getUuid());

        commandCharacteristic = service.getCharacteristic(writeUuid);
        notifyCharacteristic = service.getCharacteristic(readUuid);
        responseCharacteristic = service.getCharacteristic(powerUuid);
        wakeupCharacteristic = service.getCharacteristic(wakeUuid);

        if (hasMissingCharacteristics()) {
            AppLog.warn("One or more characteristics are missing");

            if (AppSession.getInstance().isEnabled()) {
                throwMissingCharacteristics();
            } else {
                fallbackSetup(service);
            }

            return;
        }

        setNotification(responseCharacteristic, true);
    }

    /**
     * Older readers expose one legacy characteristic for commands and answers.
     */
    private void fallbackSetup(BluetoothGattService service) {
        commandCharacteristic = notifyCharacteristic = service.getCharacteristic(legacyCharUuid);
        if (commandCharacteristic == null) {
            handleCommunicationFailure();
            return;
        }
        setNotification(notifyCharacteristic, true);
    }

    private boolean hasMissingCharacteristics() {
        return commandCharacteristic == null || notifyCharacteristic == null || responseCharacteristic == null
                || wakeupCharacteristic == null;
    }

    private void throwMissingCharacteristics() {
        String writeText = "write characteristic = " + commandCharacteristic + "\n";
        String readText = "read characteristic = " + notifyCharacteristic + "\n";
        String powerText = "power characteristic = " + responseCharacteristic + "\n";
        String wakeText = "wake characteristic = " + wakeupCharacteristic + "\n";
        String statusText = "Characteristics cannot be null:\n";

        throw new IllegalStateException(statusText + writeText + readText + powerText + wakeText);
    }
}
