/*
 * Builds a new CrashTrackerStub for Toothpick on each call and places it in the requesting scope,
 * because the factory declares no scope of its own.
 */
package com.fenvevo.base.analytics.reporting;

import toothpick.Factory;

import toothpick.Scope;

public final class CrashTrackerStub$$Factory implements Factory<CrashTrackerStub> {

  @Override
  public CrashTrackerStub createInstance(Scope scope) {
    return new CrashTrackerStub();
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
