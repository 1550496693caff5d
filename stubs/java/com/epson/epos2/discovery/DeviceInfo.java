// Stand-in for the Epson ePOS2 SDK discovered-device record.
package com.epson.epos2.discovery;

public class DeviceInfo {
    private final int deviceType;
    private final String target;
    private final String deviceName;

    public DeviceInfo(int deviceType, String target, String deviceName) {
        this.deviceType = deviceType;
        this.target = target;
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getTarget() {
        return target;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
