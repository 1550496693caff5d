/*
 * Toothpick factory that pulls a BluetoothHelper, a List and a String from the scope and passes
 * them to the ModernBtSmartScanner constructor. It then runs the member injector on the new object
 * to fill its injected fields.
 */
package com.fenvevo.merchant.reader.bluetooth;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ModernBtSmartScanner$$Factory implements Factory<ModernBtSmartScanner> {
  private MemberInjector<ModernBtSmartScanner> memberInjector = new ModernBtSmartScanner$$MemberInjector();

  @Override public ModernBtSmartScanner createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.fenvevo.merchant.reader.helpers.BluetoothHelper param2 = (com.fenvevo.merchant.reader.helpers.BluetoothHelper)(targetScope.getInstance(com.fenvevo.merchant.reader.helpers.BluetoothHelper.class));
    // The lookup is keyed only by the raw List and String classes, so whatever list and string are
    // bound in the scope become the service UUIDs and address.
    java.util.List param3 = (java.util.List)(targetScope.getInstance(java.util.List.class));
    java.lang.String param4 = (java.lang.String)(targetScope.getInstance(java.lang.String.class));
    ModernBtSmartScanner modernBtSmartScanner = new ModernBtSmartScanner(param2, param3, param4
    );
    // Field injection runs after the constructor returns, so injected fields are not yet set
    // inside the constructor.
    memberInjector.inject(modernBtSmartScanner, targetScope);
    return modernBtSmartScanner;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
