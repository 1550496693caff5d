/*
 * Dagger provider for the base Retrofit instance. It pairs an OkHttpClient with an
 * EnvironmentHandler and delegates construction to
 * HiltBaseRetrofitModule.Companion.provideBaseRetrofit. Each get() fetches both dependencies anew
 * and calls the module, with no caching in this class.
 */
package com.fenvevo.base.network.di;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient provider is asked first, then the environment handler, matching the module
    // method's parameter order.
    return provideBaseRetrofit(okHttpClientProvider.get(), environmentHandlerProvider.get());
  }

  public static HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    return new HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory(okHttpClientProvider, environmentHandlerProvider);
  }

  public static Retrofit provideBaseRetrofit(OkHttpClient okHttpClient,
      EnvironmentHandler environmentHandler) {
    // A null Retrofit from the module is turned into a NullPointerException here instead of being
    // handed to injectees.
    return Preconditions.checkNotNull(HiltBaseRetrofitModule.Companion.provideBaseRetrofit(okHttpClient, environmentHandler));
  }
}
