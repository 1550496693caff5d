// Stand-in for the Epson ePOS2 SDK discovery filter.
package com.epson.epos2.discovery;

public class FilterOption {
    private int deviceType;
    private int deviceModel;
    private int epsonFilter;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEpsonFilter(int epsonFilter) {
        this.epsonFilter = epsonFilter;
    }
}
