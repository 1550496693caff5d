package com.fenvevo.base.common.storage

/**
 * Typed values kept under string keys.
 */
interface PreferenceStorage {

    operator fun contains(key: String): Boolean

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(key: String, defaultValue: Int): Int

    fun getLong(key: String, defaultValue: Long): Long

    fun getString(key: String): String?

    fun put(key: String, value: Int)

    fun put(key: String, value: Long)

    fun put(key: String, value: String)

    fun put(key: String, value: Boolean)

    fun remove(key: String)
}
