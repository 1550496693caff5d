/*
 * Builds RemoteConfigModifier objects around a RemoteConfig dependency. Each get() obtains
 * RemoteConfig from its provider at once and hands it to newInstance(). newInstance() can also be
 * called directly with a RemoteConfig that is already available.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.analyticskit.RemoteConfig;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigModifier_Factory implements Provider {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public RemoteConfigModifier_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigModifier get() {
    // One provider call per get(); nothing is cached by this factory.
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfigModifier_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new RemoteConfigModifier_Factory(remoteConfigProvider);
  }

  public static RemoteConfigModifier newInstance(RemoteConfig remoteConfig) {
    return new RemoteConfigModifier(remoteConfig);
  }
}
