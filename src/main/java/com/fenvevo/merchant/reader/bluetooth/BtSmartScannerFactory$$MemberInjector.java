/*
 * Sets BtSmartScannerFactory's BluetoothHelper from the given scope; since that type is unscoped,
 * each injection gets a new helper.
 */
package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BtSmartScannerFactory$$MemberInjector implements MemberInjector<BtSmartScannerFactory> {
  @Override
  public void inject(BtSmartScannerFactory target, Scope scope) {
    target.mBluetoothHelper = scope.getInstance(BluetoothHelper.class);
  }
}
