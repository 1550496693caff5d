/*
 * Binds identity observability interfaces to their implementations. It also supplies an
 * ObservabilityProvider obtained from ObservabilityFactory under the "identity" name and the
 * @IdentityObservability qualifier. None of these bindings carries a scope here, so each injection
 * resolves through its binding again.
 */
package com.fenvevo.identity.auth.di

import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLoggerImpl
import com.fenvevo.identity.auth.tracking.LoginTracer
import com.fenvevo.identity.auth.tracking.LoginTracerImpl
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dagger module for provider [IdentityObservabilityLogger]
 */
@InstallIn(SingletonComponent::class)
@Module
internal interface HiltIdentityObservabilityModule {

    /**
     * Provides the identity observability tracker
     */
    @Binds
    fun bindIdentityObservabilityProvider(
        identityObservability: IdentityObservabilityLoggerImpl
    ): IdentityObservabilityLogger

    /**
     * Provides login tracing capabilities
     */
    @Binds
    fun bindLoginTracer(loginTracer: LoginTracerImpl): LoginTracer

    companion object {
        /**
         * Provides the identity observability provider
         */
        @IdentityObservability
        @Provides
        fun provideIdentityObservabilityProvider(): ObservabilityProvider = ObservabilityFactory.getProvider("identity")
    }
}
