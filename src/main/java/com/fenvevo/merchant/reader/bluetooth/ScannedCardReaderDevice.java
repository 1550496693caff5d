package com.fenvevo.merchant.reader.bluetooth;

import java.io.Serializable;
import java.util.UUID;

/**
 * A card reader a Bluetooth scan found: one per address, ordered by signal strength, strongest first.
 */
public class ScannedCardReaderDevice implements Comparable<ScannedCardReaderDevice>, Serializable {

    private String mName;
    private final String mAddress;
    private final UUID mServiceUUID;
    private final int mRssi;

    public ScannedCardReaderDevice(String name, String address, UUID serviceUUID, int rssi) {
        mName = name;
        mAddress = address;
        mServiceUUID = serviceUUID;
        mRssi = rssi;
    }

    @Override
    public int compareTo(ScannedCardReaderDevice o) {
        return Integer.compare(o.mRssi, mRssi);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScannedCardReaderDevice && mAddress.equals(((ScannedCardReaderDevice) o).mAddress);
    }

    @Override
    public int hashCode() {
        return mAddress.hashCode();
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAddress() {
        return mAddress;
    }

    public UUID getServiceUUID() {
        return mServiceUUID;
    }

    public int getRssi() {
        return mRssi;
    }
}
