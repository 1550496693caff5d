/*
 * Hands a list of scanned card reader devices to a new PinPlusSelectBtSmartDiscoveryFragment. The
 * list is stored as a Serializable ArrayList under "scannedDevices". injectArguments then restores
 * it into the fragment's mScannedDevices field. The parameter is typed ArrayList rather than List
 * because putSerializable needs a Serializable value.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;

import com.fenvevo.merchant.reader.bluetooth.ScannedCardReaderDevice;

import java.util.ArrayList;

@SuppressWarnings("all")
public final class PinPlusSelectBtSmartDiscoveryFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static com.fenvevo.merchant.reader.ui.fragments.PinPlusSelectBtSmartDiscoveryFragment newPinPlusSelectBtSmartDiscoveryFragment(
      ArrayList<ScannedCardReaderDevice> scannedDevices) {
    return new PinPlusSelectBtSmartDiscoveryFragmentBuilder(scannedDevices)
        .build();
  }

  public PinPlusSelectBtSmartDiscoveryFragmentBuilder(
      ArrayList<ScannedCardReaderDevice> scannedDevices) {
    mArguments.putSerializable("scannedDevices", scannedDevices);
  }

  public com.fenvevo.merchant.reader.ui.fragments.PinPlusSelectBtSmartDiscoveryFragment build() {
    com.fenvevo.merchant.reader.ui.fragments.PinPlusSelectBtSmartDiscoveryFragment fragment = new com.fenvevo.merchant.reader.ui.fragments.PinPlusSelectBtSmartDiscoveryFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(
      final com.fenvevo.merchant.reader.ui.fragments.PinPlusSelectBtSmartDiscoveryFragment fragment) {
    final Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("scannedDevices")) {
      throw new IllegalStateException("required argument scannedDevices is not set");
    }
    // The cast is unchecked because generic types are erased. Only the ArrayList type is verified
    // here, and a wrong element type would surface later as a ClassCastException when an element
    // is read. The @SuppressWarnings("all") on the class hides the unchecked warning.
    fragment.mScannedDevices = (ArrayList<ScannedCardReaderDevice>) args.getSerializable("scannedDevices");
  }
}
