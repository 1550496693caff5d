/*
 * Lets Toothpick create AnalyticsTrackerStub with its no-argument constructor. Having no scope
 * annotation, it returns the requesting scope as its target and leaves caching to the binding.
 */
package com.fenvevo.base.analytics.tracking;

import toothpick.Factory;

import toothpick.Scope;

public final class AnalyticsTrackerStub$$Factory implements Factory<AnalyticsTrackerStub> {

  @Override
  public AnalyticsTrackerStub createInstance(Scope scope) {
    return new AnalyticsTrackerStub();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
