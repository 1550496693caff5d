/*
 * Hilt bindings for reader hardware observability in the singleton component.
 * ReaderObservabilityAdapterApi resolves to ReaderObservabilityAdapter, and the companion supplies
 * the ReaderObservability-qualified provider named "hardware.reader" that the adapter's
 * constructor takes.
 */
package com.fenvevo.merchant.reader.monitoring.reader

import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderObservabilityModule {

    @Binds
    fun bindReaderObservabilityAdapter(readerObservabilityAdapter: ReaderObservabilityAdapter): ReaderObservabilityAdapterApi

    companion object {
        @ReaderObservability
        @Provides
        fun provideReaderObservability(): ObservabilityProvider {
            return ObservabilityFactory.getProvider("hardware.reader")
        }
    }
}
