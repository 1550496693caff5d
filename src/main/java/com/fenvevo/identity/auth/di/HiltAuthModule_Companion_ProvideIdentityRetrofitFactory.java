/*
 * Supplies the identity Retrofit to Dagger by resolving an OkHttpClient, an EnvironmentHandler and
 * an existing Retrofit, then handing all three to
 * HiltAuthModule.Companion.provideIdentityRetrofit. The returned binding cannot use the same key
 * as the Retrofit it consumes, or Dagger would report a dependency cycle, so the two are kept
 * apart by their binding keys rather than their shared type.
 */
package com.fenvevo.identity.auth.di;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class HiltAuthModule_Companion_ProvideIdentityRetrofitFactory implements Provider {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  /**
   * The base Retrofit the identity instance is derived from; it is a different binding from the
   * one this factory produces.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HiltAuthModule_Companion_ProvideIdentityRetrofitFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<Retrofit> retrofitProvider) {
    this.clientProvider = clientProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Retrofit get() {
    // All three dependencies are resolved afresh on each call, in the order the module method
    // expects them.
    return provideIdentityRetrofit(clientProvider.get(), environmentHandlerProvider.get(), retrofitProvider.get());
  }

  public static HiltAuthModule_Companion_ProvideIdentityRetrofitFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<Retrofit> retrofitProvider) {
    return new HiltAuthModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, environmentHandlerProvider, retrofitProvider);
  }

  public static Retrofit provideIdentityRetrofit(OkHttpClient client,
      EnvironmentHandler environmentHandler, Retrofit retrofit) {
    // A null result from the module method is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideIdentityRetrofit(client, environmentHandler, retrofit));
  }
}
