/*
 * A Toothpick module that wires the identity feature by binding each interface to its AppAuth- or
 * Pythia-based implementation. Most bindings are cached once per scope.
 */
package com.fenvevo.identity.di

import android.content.Context

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.identity.auth.AppAuthManager
import com.fenvevo.identity.auth.AuthManager
import com.fenvevo.identity.auth.data.AppAuthRepository
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.helper.PythiaMonitoringHelper
import com.fenvevo.identity.token.AppAuthTokenProvider
import com.fenvevo.identity.token.TokenProvider

import toothpick.config.Module

import net.openid.appauth.AuthorizationService

class ToothpickIdentityModule(context: Context) : Module() {
    init {
        // providesSingletonInScope caches the provider's result, so every consumer in the scope,
        // including AppAuthManager, shares one AuthorizationService.
        bind(AuthorizationService::class.java)
            .toProviderInstance(AuthorizationServiceProvider(context))
            .providesSingletonInScope()
        bind(AuthRepository::class.java)
            .to(AppAuthRepository::class.java)
            .singletonInScope()
        // Every AuthManager injection in the scope gets the same AppAuthManager, built once by its
        // generated factory.
        bind(AuthManager::class.java)
            .to(AppAuthManager::class.java)
            .singletonInScope()
        bind(IdentityStorage::class.java)
            .toProviderInstance(IdentityStorageProvider(context))
            .providesSingletonInScope()
        // Binds the class to itself with no scope modifier here, so it is built through its own
        // factory rather than through an interface mapping.
        bind(ConfigurationClient::class.java)
        bind(TokenProvider::class.java)
            .to(AppAuthTokenProvider::class.java)
            .singletonInScope()
        // The provider object hands back the logger from MonitoringInjectionManager, and
        // providesSingletonInScope keeps that first result for the scope.
        bind(PythiaMonitoringLogger::class.java)
            .toProviderInstance(PythiaMonitoringLoggerProvider)
            .providesSingletonInScope()
        bind(MonitoringHelper::class.java)
            .to(PythiaMonitoringHelper::class.java)
            .singletonInScope()
        // Another self-binding with no scope modifier here, resolved through AuthErrorHelper's own
        // factory.
        bind(AuthErrorHelper::class.java)
    }
}
