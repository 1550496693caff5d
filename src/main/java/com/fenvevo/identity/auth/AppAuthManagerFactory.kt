/*
 * A Toothpick factory that builds AppAuthManager by resolving each of its four constructor
 * dependencies from the given scope and passing them in constructor order.
 */
package com.fenvevo.identity.auth

import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper

import toothpick.Factory

import net.openid.appauth.AuthorizationService

import toothpick.Scope

class `AppAuthManager$$Factory` : Factory<AppAuthManager> {
    override fun createInstance(scope: Scope): AppAuthManager {
        val targetScope = getTargetScope(scope)
        val authorizationService = targetScope.getInstance(AuthorizationService::class.java)
        val repository = targetScope.getInstance(AuthRepository::class.java)
        val monitoringHelper = targetScope.getInstance(MonitoringHelper::class.java)
        val authErrorHelper = targetScope.getInstance(AuthErrorHelper::class.java)
        return AppAuthManager(
            authorizationService,
            repository,
            monitoringHelper,
            authErrorHelper
        )
    }

    /**
     * Dependencies are resolved in the scope the factory is called with, not in a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Returning false here and below tells Toothpick that the class carries no scope annotation,
     * so caching is decided by the module binding's singletonInScope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
