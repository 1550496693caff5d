/*
 * Creates a LocationServicesHealthTracker by taking Analytics from the scope and passing it to the
 * constructor. No member injector runs, the scope is used unchanged, and both annotation queries
 * return false.
 */
package com.fenvevo.merchant.reader.location;

import com.fenvevo.analyticskit.Analytics;

import toothpick.Factory;

import toothpick.Scope;

public final class LocationServicesHealthTracker$$Factory implements Factory<LocationServicesHealthTracker> {
  @Override public LocationServicesHealthTracker createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Analytics analyticsTracker = scope.getInstance(Analytics.class);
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
