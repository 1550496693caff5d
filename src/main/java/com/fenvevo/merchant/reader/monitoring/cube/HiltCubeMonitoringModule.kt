/*
 * Hilt bindings for Cube call monitoring, installed in the singleton component. Requests for
 * JsonRpcLogger get JsonRpcLoggerImpl, and the companion supplies the qualified Gson and
 * observability provider that the implementation's constructor asks for.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import com.google.gson.Gson
import com.fenvevo.merchant.reader.di.dagger.qualifiers.LegacyJavaCompatGson
import com.fenvevo.merchant.reader.network.parser.LowercaseEnumTypeAdapterFactory
import com.fenvevo.merchant.reader.network.parser.SumUpFieldNamingStrategy
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltCubeMonitoringModule {
    @Binds
    fun bindJsonRpcLoggerStub(jsonRpcLoggerImpl: JsonRpcLoggerImpl): JsonRpcLogger

    companion object {
        /**
         * Derives a singleton Gson from the injected one through newBuilder, so the base instance
         * keeps its own settings while this copy adds the field naming strategy and the lowercase
         * enum adapter.
         */
        @LegacyJavaCompatGson
        @Singleton
        @Provides
        fun provideLegacyJavaCompatGson(gson: Gson): Gson = gson
            .newBuilder()
            .setFieldNamingStrategy(SumUpFieldNamingStrategy())
            .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
            .create()

        /**
         * Not scoped, so each injection point calls getProvider again with the "cube" name.
         */
        @CubeObservability
        @Provides
        fun provideCubeObservability(): ObservabilityProvider {
            return ObservabilityFactory.getProvider("cube")
        }
    }
}
