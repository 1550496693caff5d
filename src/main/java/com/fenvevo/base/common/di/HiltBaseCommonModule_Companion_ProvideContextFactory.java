/*
 * Supplies a Context to Dagger. It takes the value from the upstream Context provider and passes
 * it through the module companion's provideContext, rejecting a null result.
 */
package com.fenvevo.base.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltBaseCommonModule_Companion_ProvideContextFactory implements Provider<Context> {
  private final Provider<Context> contextProvider;

  public HiltBaseCommonModule_Companion_ProvideContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // The upstream provider is queried on each get call, and this factory caches nothing.
    return provideContext(contextProvider.get());
  }

  public static HiltBaseCommonModule_Companion_ProvideContextFactory create(
      Provider<Context> contextProvider) {
    return new HiltBaseCommonModule_Companion_ProvideContextFactory(contextProvider);
  }

  public static Context provideContext(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if provideContext returns null.
    return Preconditions.checkNotNullFromProvides(HiltBaseCommonModule.Companion.provideContext(context));
  }
}
