/*
 * Toothpick factory that creates IdentityAuthLoginFeatureFlag and then fills its injected field
 * through the member injector, using the requesting scope. It declares no scope annotation, so
 * each call returns a new instance.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import toothpick.Factory;
import toothpick.MemberInjector;

import toothpick.Scope;

public final class IdentityAuthLoginFeatureFlag$$Factory implements Factory<IdentityAuthLoginFeatureFlag> {
  private MemberInjector<IdentityAuthLoginFeatureFlag> memberInjector = new IdentityAuthLoginFeatureFlag$$MemberInjector();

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

  @Override
  public IdentityAuthLoginFeatureFlag createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IdentityAuthLoginFeatureFlag identityAuthLoginFeatureFlag = new IdentityAuthLoginFeatureFlag();
    // This runs after the constructor, which has already called ReaderModuleCoreState's inject.
    // The RemoteConfig from this scope is therefore the value the instance keeps.
    memberInjector.inject(identityAuthLoginFeatureFlag, targetScope);
    return identityAuthLoginFeatureFlag;
  }
}
