/*
 * Sets the injected mRemoteConfiguration field of an AndroidLocationManager to the RemoteConfig
 * instance taken from the given scope.
 */
package com.fenvevo.merchant.reader.location;

import com.fenvevo.analyticskit.RemoteConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidLocationManager$$MemberInjector implements MemberInjector<AndroidLocationManager> {
  @Override public void inject(AndroidLocationManager target, Scope scope) {
    target.mRemoteConfiguration = scope.getInstance(RemoteConfig.class);
  }
}
