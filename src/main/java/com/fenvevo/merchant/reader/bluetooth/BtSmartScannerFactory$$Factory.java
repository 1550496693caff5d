/*
 * Toothpick factory that creates BtSmartScannerFactory with its no-argument constructor and then
 * runs the member injector to fill its fields.
 */
package com.fenvevo.merchant.reader.bluetooth;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BtSmartScannerFactory$$Factory implements Factory<BtSmartScannerFactory> {
  private MemberInjector<BtSmartScannerFactory> memberInjector;

  public BtSmartScannerFactory$$Factory() {
    this.memberInjector = new BtSmartScannerFactory$$MemberInjector();
  }

  @Override
  @SuppressWarnings("unchecked")
  public BtSmartScannerFactory createInstance(Scope scope) {
    // The target scope is the requesting scope itself, as getTargetScope below shows.
    scope = getTargetScope(scope);
    BtSmartScannerFactory btSmartScannerFactory = new BtSmartScannerFactory();
    memberInjector.inject(btSmartScannerFactory, scope);
    return btSmartScannerFactory;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so instances are never cached and are built in whichever scope asks
    // for them.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
