/*
 * Sets the two injected fields of a GoogleLocationServicesManager from values that the scope's a
 * method returns for c_2 and for LocationServicesHealthTracker.
 */
package com.fenvevo.merchant.reader.location;

import de.e_2;

import ib.c_2;

import toothpick.Scope;

public final class GoogleLocationServicesManager$$MemberInjector implements e_2<GoogleLocationServicesManager> {
  @Override public void inject(GoogleLocationServicesManager target, Scope scope) {
    target.mRemoteConfiguration = scope.a(c_2.class);
    target.mLocationServicesHealthTracker = scope.a(LocationServicesHealthTracker.class);
  }
}
