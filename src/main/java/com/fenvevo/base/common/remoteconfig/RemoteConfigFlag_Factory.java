/*
 * A javax.inject Provider that builds a new RemoteConfigFlag on every get() call. It takes the
 * RemoteConfig and the UserDetailsProvider from its two wrapped providers at that moment. create
 * wraps the providers, and newInstance builds directly from objects already resolved.
 */
package com.fenvevo.base.common.remoteconfig;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.UserDetailsProvider;

import javax.inject.Provider;

public final class RemoteConfigFlag_Factory implements Provider<RemoteConfigFlag> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<UserDetailsProvider> userDetailsProvider;

  public RemoteConfigFlag_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserDetailsProvider> userDetailsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  public static RemoteConfigFlag_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<UserDetailsProvider> userDetailsProvider) {
    return new RemoteConfigFlag_Factory(remoteConfigProvider, userDetailsProvider);
  }

  public static RemoteConfigFlag newInstance(RemoteConfig remoteConfig,
      UserDetailsProvider userDetailsProvider) {
    return new RemoteConfigFlag(remoteConfig, userDetailsProvider);
  }

  @Override
  public RemoteConfigFlag get() {
    // Both providers are queried on each call and nothing is cached here, so any sharing of
    // instances depends on the providers passed in.
    return newInstance(remoteConfigProvider.get(), userDetailsProvider.get());
  }
}
