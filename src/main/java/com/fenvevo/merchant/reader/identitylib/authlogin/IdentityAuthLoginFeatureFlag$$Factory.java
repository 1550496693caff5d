package com.fenvevo.merchant.reader.identitylib.authlogin;

import de.a_2;
import de.e_2;

import toothpick.Scope;

public final class IdentityAuthLoginFeatureFlag$$Factory implements a_2<IdentityAuthLoginFeatureFlag> {
  private e_2<IdentityAuthLoginFeatureFlag> memberInjector = new IdentityAuthLoginFeatureFlag$$MemberInjector();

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
    memberInjector.inject(identityAuthLoginFeatureFlag, targetScope);
    return identityAuthLoginFeatureFlag;
  }
}
