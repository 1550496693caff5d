/*
 * Provider that builds NetworkUtils from an EndpointResolver and an OkHttpClient, each read from
 * its own provider. create, the constructor and newInstance wrap the same steps.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.helpers.EndpointResolver;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkUtils_Factory implements Provider<NetworkUtils> {
  private final Provider<EndpointResolver> endpointResolverProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkUtils_Factory(
      Provider<EndpointResolver> endpointResolverProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.endpointResolverProvider = endpointResolverProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NetworkUtils get() {
    return newInstance(endpointResolverProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkUtils_Factory create(
      Provider<EndpointResolver> endpointResolverProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkUtils_Factory(endpointResolverProvider, okHttpClientProvider);
  }

  public static NetworkUtils newInstance(EndpointResolver endpointResolver,
      OkHttpClient okHttpClient) {
    return new NetworkUtils(endpointResolver, okHttpClient);
  }
}
