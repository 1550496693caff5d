/*
 * Dagger provider that builds the OkHttpClient by delegating to
 * HiltBaseNetworkModule.Companion.provideOkHttpClient. The constructor only stores the three
 * dependency providers. Each get() pulls one instance from each, in argument order, and passes
 * them on. Nothing is cached here, so every get() call runs the module method again, and a null
 * result is rejected before it leaves this class.
 */
package com.fenvevo.base.network.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.network.helper.BypassSSLHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<BypassSSLHelper> bypassSSLHelperProvider;

  private final Provider<OtelOkhttpFactory> otelOkhttpFactoryProvider;

  // Holds a Provider of ConfigProvider, not the config itself; get() unwraps it on each call.
  private final Provider<ConfigProvider> configProvider;

  public HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(
      Provider<BypassSSLHelper> bypassSSLHelperProvider,
      Provider<OtelOkhttpFactory> otelOkhttpFactoryProvider,
      Provider<ConfigProvider> configProvider) {
    this.bypassSSLHelperProvider = bypassSSLHelperProvider;
    this.otelOkhttpFactoryProvider = otelOkhttpFactoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the bypass helper is resolved before the
    // telemetry factory and the config.
    return provideOkHttpClient(bypassSSLHelperProvider.get(), otelOkhttpFactoryProvider.get(), configProvider.get());
  }

  // Static entry point for building the factory instead of calling the constructor; each call
  // returns a new factory.
  public static HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory create(
      Provider<BypassSSLHelper> bypassSSLHelperProvider,
      Provider<OtelOkhttpFactory> otelOkhttpFactoryProvider,
      Provider<ConfigProvider> configProvider) {
    return new HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(bypassSSLHelperProvider, otelOkhttpFactoryProvider, configProvider);
  }

  public static OkHttpClient provideOkHttpClient(BypassSSLHelper bypassSSLHelper,
      OtelOkhttpFactory otelOkhttpFactory, ConfigProvider configProvider) {
    // Dagger's checkNotNull throws NullPointerException if the module returns null, so a null
    // client never reaches dependents.
    return Preconditions.checkNotNull(HiltBaseNetworkModule.Companion.provideOkHttpClient(bypassSSLHelper, otelOkhttpFactory, configProvider));
  }
}
