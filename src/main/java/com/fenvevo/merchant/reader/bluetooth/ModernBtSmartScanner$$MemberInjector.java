/*
 * Injects ModernBtSmartScanner's fields. It runs the BaseBtSmartScanner injector first so
 * inherited fields are set, then fills mBluetoothStateChangeHelper from the same scope.
 */
package com.fenvevo.merchant.reader.bluetooth;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ModernBtSmartScanner$$MemberInjector implements MemberInjector<ModernBtSmartScanner> {
  private MemberInjector superMemberInjector = new BaseBtSmartScanner$$MemberInjector();

  @Override public void inject(ModernBtSmartScanner target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.mBluetoothStateChangeHelper = (com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper)scope.getInstance(com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper.class);
  }
}
