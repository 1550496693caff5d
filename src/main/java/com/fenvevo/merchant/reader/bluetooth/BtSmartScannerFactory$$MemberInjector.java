package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;

import de.e_2;

import toothpick.Scope;

public final class BtSmartScannerFactory$$MemberInjector implements e_2<BtSmartScannerFactory> {
  @Override
  public void inject(BtSmartScannerFactory target, Scope scope) {
    target.mBluetoothHelper = scope.a(BluetoothHelper.class);
  }
}
