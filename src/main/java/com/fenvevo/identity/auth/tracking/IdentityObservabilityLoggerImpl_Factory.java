/*
 * Yields IdentityObservabilityLoggerImpl objects from an ObservabilityProvider and a LocaleUtils
 * instance, each obtained through a javax.inject.Provider. create or the constructor stores the
 * two providers. get() resolves both and passes them to newInstance, which calls the constructor,
 * so every get() returns a new logger.
 */
package com.fenvevo.identity.auth.tracking;

import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.observabilitylib.ObservabilityProvider;

import javax.inject.Provider;

/**
 * A provider-style "factory" function of dagger-generated class which creates {@link IdentityObservabilityLoggerImpl} objects.
 * It's used by dagger under the hood, no need to put any code here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IdentityObservabilityLoggerImpl_Factory implements Provider {
  private final Provider<ObservabilityProvider> observabilityProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  public IdentityObservabilityLoggerImpl_Factory(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    this.observabilityProvider = observabilityProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public IdentityObservabilityLoggerImpl get() {
    // The ObservabilityProvider is resolved before LocaleUtils; if the first throws, the second
    // provider is never called.
    return newInstance(observabilityProvider.get(), localeUtilsProvider.get());
  }

  public static IdentityObservabilityLoggerImpl_Factory create(
      Provider<ObservabilityProvider> observabilityProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    return new IdentityObservabilityLoggerImpl_Factory(observabilityProvider, localeUtilsProvider);
  }

  // Lets a caller that already has both dependencies build the logger without providers.
  public static IdentityObservabilityLoggerImpl newInstance(
      ObservabilityProvider observabilityProvider, LocaleUtils localeUtils) {
    return new IdentityObservabilityLoggerImpl(observabilityProvider, localeUtils);
  }
}
