package com.fenvevo.merchant.reader.identitylib.authlogin;

import de.e_2;

import ib.c_2;

import toothpick.Scope;

public final class IdentityAuthLoginFeatureFlag$$MemberInjector implements e_2<IdentityAuthLoginFeatureFlag> {
  @Override
  public void inject(IdentityAuthLoginFeatureFlag target, Scope scope) {
    target.mRemoteConfiguration = scope.a(c_2.class);
  }
}
