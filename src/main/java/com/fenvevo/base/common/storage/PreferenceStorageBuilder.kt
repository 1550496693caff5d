/*
 * Opens a private SharedPreferences file by name and exposes it through the PreferenceStorage
 * interface, so callers read and write typed values without touching the Android API. Every write
 * opens its own editor and calls apply(), so the change is visible in memory at once and reaches
 * disk asynchronously. Several puts in a row are not grouped into one atomic edit.
 */
package com.fenvevo.base.common.storage

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class PreferenceStorageBuilder @Inject constructor(private val context: Context) {
    fun build(fileName: String): PreferenceStorage {
        val preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        return SharedPreferenceStorage(preferences)
    }

    class SharedPreferenceStorage(private val sharedPreferences: SharedPreferences) :
        PreferenceStorage {
        override operator fun contains(key: String): Boolean {
            return sharedPreferences.contains(key)
        }

        /**
         * Reading a key stored under a different type throws ClassCastException from
         * SharedPreferences rather than returning the default.
         */
        override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            return sharedPreferences.getBoolean(key, defaultValue)
        }

        override fun getInt(key: String, defaultValue: Int): Int {
            return sharedPreferences.getInt(key, defaultValue)
        }

        override fun getLong(key: String, defaultValue: Long): Long {
            return sharedPreferences.getLong(key, defaultValue)
        }

        /**
         * Absent keys give null rather than a caller-supplied default.
         */
        override fun getString(key: String): String? {
            return sharedPreferences.getString(key, null)
        }

        override fun put(key: String, value: Int) {
            sharedPreferences.edit().putInt(key, value).apply()
        }

        override fun put(key: String, value: Long) {
            sharedPreferences.edit().putLong(key, value).apply()
        }

        override fun put(key: String, value: String) {
            sharedPreferences.edit().putString(key, value).apply()
        }

        override fun put(key: String, value: Boolean) {
            sharedPreferences.edit().putBoolean(key, value).apply()
        }

        override fun remove(key: String) {
            sharedPreferences.edit().remove(key).apply()
        }
    }
}
