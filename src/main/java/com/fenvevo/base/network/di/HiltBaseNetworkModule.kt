/*
 * Supplies one shared OkHttpClient to the singleton Hilt component. SSLOkHttpClientFactory builds
 * the client from the three injected dependencies.
 */
package com.fenvevo.base.network.di

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.network.SSLOkHttpClientFactory
import com.fenvevo.base.network.helper.BypassSSLHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@InstallIn(SingletonComponent::class)
@Module
internal interface HiltBaseNetworkModule {
    companion object {
        /**
         * Because of the singleton scope, the factory runs once per component, and every consumer
         * gets the same client, including the Retrofit provider.
         */
        @Singleton
        @Provides
        fun provideOkHttpClient(
            bypassSSLHelper: BypassSSLHelper,
            otelOkhttpFactory: OtelOkhttpFactory,
            configProvider: ConfigProvider,
        ): OkHttpClient {
            return SSLOkHttpClientFactory.get(bypassSSLHelper, otelOkhttpFactory, configProvider)
        }
    }
}
