/*
 * Immutable scan entry holding a device address and its RSSI. Equality and hash use only the
 * address, while ordering uses RSSI.
 */
package com.fenvevo.merchant.reader.bluetooth;

import java.io.Serializable;

public class ScannedUnknownBtDevice implements Comparable<ScannedUnknownBtDevice>,
    Serializable {


  private final String mAddress;
  private final int    mRssi;

  public ScannedUnknownBtDevice(String mAddress, int mRssi) {
    this.mAddress = mAddress;
    this.mRssi = mRssi;
  }

  @Override public int compareTo(ScannedUnknownBtDevice o) {
    // Arguments are swapped so stronger signals sort first: -40 comes before -70 because
    // compare(-70, -40) is negative.
    return Integer.compare(o.mRssi, mRssi);
  }

  @Override public boolean equals(Object o) {
    // Two entries with the same address but different RSSI are equal, so a set keeps one per
    // device.
    return mAddress.equals(((ScannedUnknownBtDevice)o).getAddress());
  }

  @Override public int hashCode() {
    return getAddress().hashCode();
  }

  public String getAddress() {
    return mAddress;
  }

  public int getRssi() {
    return mRssi;
  }

  @Override public String toString() {
    return "ScannedUnknownBtDevice{" +
        "mAddress='" + mAddress + '\'' +
        ", mRssi=" + mRssi +
        '}';
  }
}
