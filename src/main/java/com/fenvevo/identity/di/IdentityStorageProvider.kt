/*
 * Provides IdentityStorage as an IdentityPrefManager built from the context, a
 * FreshAuthStateProvider and a Gson instance. Each get() builds new ones, and the module binding
 * caches the result per scope.
 */
package com.fenvevo.identity.di

import android.content.Context

import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import com.fenvevo.identity.auth.helper.FreshAuthStateProvider
import com.google.gson.Gson

import javax.inject.Provider

class IdentityStorageProvider(private val context: Context) : Provider<IdentityStorage> {
    override fun get(): IdentityStorage {
        return IdentityPrefManager(context, FreshAuthStateProvider(), Gson())
    }
}
