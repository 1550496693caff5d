/*
 * Creates CancelConsentUnauthenticatedUseCase objects from an OkHttpClient supplied by an injected
 * provider. Each get() fetches a client from that provider and builds a new use case through
 * newInstance(). Whether use cases share one client depends on the provider given to the
 * constructor or to create().
 */
package com.fenvevo.merchant.reader.paymentinitiation;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CancelConsentUnauthenticatedUseCase_Factory implements Provider<CancelConsentUnauthenticatedUseCase> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CancelConsentUnauthenticatedUseCase_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CancelConsentUnauthenticatedUseCase get() {
    return newInstance(okHttpClientProvider.get());
  }

  public static CancelConsentUnauthenticatedUseCase_Factory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CancelConsentUnauthenticatedUseCase_Factory(okHttpClientProvider);
  }

  public static CancelConsentUnauthenticatedUseCase newInstance(OkHttpClient okHttpClient) {
    return new CancelConsentUnauthenticatedUseCase(okHttpClient);
  }
}
