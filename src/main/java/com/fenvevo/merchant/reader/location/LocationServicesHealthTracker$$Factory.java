package com.fenvevo.merchant.reader.location;

import de.a_2;

import toothpick.Scope;

public final class LocationServicesHealthTracker$$Factory implements a_2<LocationServicesHealthTracker> {
  @Override public LocationServicesHealthTracker createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ib.a_2 analyticsTracker = scope.a(ib.a_2.class);
    return new LocationServicesHealthTracker(analyticsTracker);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
