/*
 * Keeps the chosen environment's name in a named preference file by forwarding every
 * PreferenceStorage call to a delegate built once at construction. The two environment-name
 * methods go through this class's own getString and put, so they reach the same delegate and key
 * as the generic accessors.
 */
package com.fenvevo.base.common.environment

import com.fenvevo.base.common.storage.PreferenceStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import javax.inject.Inject

/**
 * Reads and writes the selected environment name in preference storage.
 */
class EnvironmentStorage @Inject constructor(
    preferenceBuilder: PreferenceStorageBuilder,
) : PreferenceStorage {

    /**
     * Built once per instance, so every read and write here targets the same preference file.
     */
    private val delegate: PreferenceStorage = preferenceBuilder
        .build("kaching_user_preferences")

    override fun contains(key: String) = delegate.contains(key)

    override fun getBoolean(key: String, defValue: Boolean) = delegate.getBoolean(key, defValue)

    /**
     * The return type is nullable, so callers must handle a name that the delegate does not
     * supply.
     */
    fun getEnvironmentName(): String? = getString(KEY_ENVIRONMENT_NAME)

    fun setEnvironmentName(name: String) = put(KEY_ENVIRONMENT_NAME, name)

    override fun getInt(key: String, defValue: Int) = delegate.getInt(key, defValue)

    override fun getLong(key: String, defValue: Long) = delegate.getLong(key, defValue)

    override fun getString(key: String) = delegate.getString(key)

    override fun put(key: String, value: Int) = delegate.put(key, value)

    override fun put(key: String, value: Long) = delegate.put(key, value)

    override fun put(key: String, value: String) = delegate.put(key, value)

    override fun put(key: String, value: Boolean) = delegate.put(key, value)

    override fun remove(key: String) = delegate.remove(key)

    companion object {
        // Both getter and setter use this key, so changing it leaves a previously saved name
        // unreadable.
        private const val KEY_ENVIRONMENT_NAME = "environment_name"
    }
}
