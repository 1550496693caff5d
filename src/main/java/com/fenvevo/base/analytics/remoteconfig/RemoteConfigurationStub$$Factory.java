/*
 * Creates RemoteConfigurationStub instances for Toothpick with a plain constructor call. It
 * declares no scope, so each call builds a new object in whatever scope asks, unless a binding
 * caches it.
 */
package com.fenvevo.base.analytics.remoteconfig;

import toothpick.Factory;

import toothpick.Scope;

public final class RemoteConfigurationStub$$Factory implements Factory<RemoteConfigurationStub> {

  @Override
  public RemoteConfigurationStub createInstance(Scope scope) {
    return new RemoteConfigurationStub();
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
