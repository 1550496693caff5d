package com.fenvevo.base.analytics.di

import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelNetworkAttributesMapper
import com.fenvevo.base.analytics.observability.exporters.otel.OtelNetworkAttributesMapperImpl
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactoryImpl
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanControllerImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
internal interface HiltOpenTelemetryModule {

    @Binds
    fun bindOtelOkhttpFactory(factory: OtelOkhttpFactoryImpl): OtelOkhttpFactory

    @Binds
    fun bindOtelNetworkAttributesMapper(mapper: OtelNetworkAttributesMapperImpl): OtelNetworkAttributesMapper

    @Binds
    fun bindNetworkTracingSpanController(controller: NetworkTracingSpanControllerImpl): NetworkTracingSpanController

    companion object {
        /** Null while observability is switched off in the remote config. */
        @Singleton
        @Provides
        fun provideTelemetrySDK(otelAppConfigurator: OtelAppConfigurator): OpenTelemetrySdk? =
            otelAppConfigurator.getOtelSDK()
    }
}
