/*
 * Creates MerchantEnvironmentModifier objects whose UserDetailsProvider and EnvironmentHandler
 * dependencies are both deferred. get() wraps each stored Provider in its own DoubleCheck.lazy.
 * Building a modifier therefore resolves nothing, and each dependency is fetched at most once per
 * modifier, on first use.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.environment.EnvironmentHandler;

import dagger.Lazy;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MerchantEnvironmentModifier_Factory implements Provider {
  // Held only to be wrapped later in a Lazy; get() never calls it directly.
  private final Provider<UserDetailsProvider> userDetailsProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public MerchantEnvironmentModifier_Factory(Provider<UserDetailsProvider> userDetailsProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.userDetailsProvider = userDetailsProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public MerchantEnvironmentModifier get() {
    // New wrappers are made per call, so each modifier gets its own caching Lazy pair and two
    // modifiers do not share resolved values through this factory.
    return newInstance(DoubleCheck.lazy(userDetailsProvider), DoubleCheck.lazy(environmentHandlerProvider));
  }

  public static MerchantEnvironmentModifier_Factory create(
      Provider<UserDetailsProvider> userDetailsProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    return new MerchantEnvironmentModifier_Factory(userDetailsProvider, environmentHandlerProvider);
  }

  // Passes the given Lazy values through unchanged.
  public static MerchantEnvironmentModifier newInstance(
      Lazy<UserDetailsProvider> userDetailsProvider,
      Lazy<EnvironmentHandler> environmentHandlerProvider) {
    return new MerchantEnvironmentModifier(userDetailsProvider, environmentHandlerProvider);
  }
}
