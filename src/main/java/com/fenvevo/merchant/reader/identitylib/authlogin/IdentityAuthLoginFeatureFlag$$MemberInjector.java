/*
 * Sets IdentityAuthLoginFeatureFlag's public mRemoteConfiguration field to the RemoteConfig
 * resolved from the given scope; this assignment needs the field to stay non-private.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import toothpick.MemberInjector;

import com.fenvevo.analyticskit.RemoteConfig;

import toothpick.Scope;

public final class IdentityAuthLoginFeatureFlag$$MemberInjector implements MemberInjector<IdentityAuthLoginFeatureFlag> {
  @Override
  public void inject(IdentityAuthLoginFeatureFlag target, Scope scope) {
    target.mRemoteConfiguration = scope.getInstance(RemoteConfig.class);
  }
}
