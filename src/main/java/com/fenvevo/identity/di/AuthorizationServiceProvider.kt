/*
 * Supplies AppAuth's AuthorizationService built on the stored context; each get() creates a new
 * instance.
 */
package com.fenvevo.identity.di

import android.content.Context

import javax.inject.Provider

import net.openid.appauth.AuthorizationService

class AuthorizationServiceProvider(
    private val context: Context
) : Provider<AuthorizationService> {
    override fun get(): AuthorizationService {
        return AuthorizationService(context)
    }
}
