/*
 * Holds a snapshot of a card reader's identity, battery, firmware and connection details. The
 * constructor fills every field once and the getters read them back. There are no setters, so new
 * values mean a new instance; toString renders every field, including the device id, which has no
 * getter.
 */
package cardreader;

import device.DeviceSession.DeviceId;

public class CardReaderDeviceInfo {
    /**
     * Only exposed through toString; no getter returns it.
     */
    private DeviceId deviceId;
    /**
     * Primitive, so it is never null; no range is enforced here, the caller's value is kept as is.
     */
    private int batteryLevel;
    private String serialNumber;
    private String firmwareVersionString;
    /**
     * Boxed, unlike batteryLevel, so this and baseFirmwareVersion may be null; callers unboxing
     * either getter must check for null first.
     */
    private Integer firmwareVersionInt;
    private Integer baseFirmwareVersion;
    private String bluetoothFirmwareVersion;
    private String deviceName;
    private ConnectionMode connectionMode;

    public CardReaderDeviceInfo(DeviceId deviceId,
                                int batteryLevel,
                                String serialNumber,
                                String firmwareVersionString,
                                Integer firmwareVersionInt,
                                Integer baseFirmwareVersion,
                                String bluetoothFirmwareVersion,
                                String deviceName,
                                ConnectionMode connectionMode)
    {
        // Every argument is stored as given, with no null checks or validation, so a null here
        // surfaces later through the getters.
        this.deviceId = deviceId;
        this.batteryLevel = batteryLevel;
        this.serialNumber = serialNumber;
        this.firmwareVersionString = firmwareVersionString;
        this.firmwareVersionInt = firmwareVersionInt;
        this.baseFirmwareVersion = baseFirmwareVersion;
        this.bluetoothFirmwareVersion = bluetoothFirmwareVersion;
        this.deviceName = deviceName;
        this.connectionMode = connectionMode;
    }

    public Integer getBaseFirmwareVersion() {
        return baseFirmwareVersion;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getBluetoothFirmwareVersion() {
        return bluetoothFirmwareVersion;
    }

    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Integer getFirmwareVersionInt() {
        return firmwareVersionInt;
    }

    public String getFirmwareVersionString() {
        return firmwareVersionString;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return "CardReaderDeviceInfo{" +
                "mDeviceId=" + deviceId +
                ", mBatteryLevel=" + batteryLevel +
                ", mSerialNumber='" + serialNumber + '\'' +
                ", mFirmwareVersionString='" + firmwareVersionString + '\'' +
                ", mFirmwareVersionInt=" + firmwareVersionInt +
                ", mBaseFirmwareVersion=" + baseFirmwareVersion +
                ", mBluetoothFirmwareVersion=" + bluetoothFirmwareVersion +
                ", mDeviceName='" + deviceName + '\'' +
                ", mConnectionMode=" + connectionMode +
                '}';
    }
}
