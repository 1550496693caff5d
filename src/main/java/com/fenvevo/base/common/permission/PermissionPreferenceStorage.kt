/*
 * Keeps permission bookkeeping in the preference storage named "kaching_user_preferences" and
 * passes every PreferenceStorage call through to the instance built from that name. Two key
 * families sit on top of it. "can_ask_" plus a permission type holds a boolean that defaults to
 * true. "perm_denied_" plus a permission name holds a denial count. setPermissionDenied increments
 * the counts and permissionDeniedMoreThanOnce checks them, and both act only on Android R and
 * above.
 */
package com.fenvevo.base.common.permission

import android.os.Build

import com.fenvevo.base.common.storage.PreferenceStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder

import javax.inject.Inject

public class PermissionPreferenceStorage @Inject constructor(
    preferenceBuilder: PreferenceStorageBuilder,
) : PreferenceStorage {
    /**
     * Built once at construction; every get, put, remove and contains call below goes to this
     * instance.
     */
    private val preferenceStorage: PreferenceStorage = preferenceBuilder.build(
        PREFERENCE_KEY,
    )

    private fun getPermissionDeniedName(permission: String): String {
        return PREFERENCE_PERMISSION_DENIED_PREFIX + permission
    }

    private fun getPreferenceName(permissionType: String): String {
        return PREFERENCE_CAN_ASK_PERMISSION_PREFIX + permissionType
    }

    public fun canAskPermission(permissionType: String): Boolean {
        // A type never set reads as true, so a permission can be asked until setCanAskPermission
        // stores false.
        return getBoolean(getPreferenceName(permissionType), true)
    }

    public override operator fun contains(key: String): Boolean =
        preferenceStorage.contains(key)

    public override fun getBoolean(key: String, defaultVal: Boolean): Boolean =
        preferenceStorage.getBoolean(key, defaultVal)

    public override fun getInt(key: String, defaultVal: Int): Int =
        preferenceStorage.getInt(key, defaultVal)

    public override fun getLong(key: String, defaultVal: Long): Long =
        preferenceStorage.getLong(key, defaultVal)

    public override fun getString(key: String): String? =
        preferenceStorage.getString(key)

    public fun permissionDeniedMoreThanOnce(vararg permission: String): Boolean {
        // Never reported as denied more than once below Android R
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false
        }
        var alreadyDeniedOnce = false
        permission.forEach {
            // Stops reading counts once true, and returns true if any one permission has a count
            // of 2 or more. Counts 1 and 2 give true, counts 1 and 1 give false, and no arguments
            // give false.
            alreadyDeniedOnce = alreadyDeniedOnce || getInt(
                getPermissionDeniedName(it),
                0,
            ) >= 2
        }
        return alreadyDeniedOnce
    }

    public override fun put(key: String, value: Int) {
        preferenceStorage.put(key, value)
    }

    public override fun put(key: String, value: Long) {
        preferenceStorage.put(key, value)
    }

    public override fun put(key: String, value: String) {
        preferenceStorage.put(key, value)
    }

    public override fun put(key: String, value: Boolean) {
        preferenceStorage.put(key, value)
    }

    public override fun remove(key: String) {
        preferenceStorage.remove(key)
    }

    public fun setCanAskPermission(permissionType: String, canAsk: Boolean) {
        put(getPreferenceName(permissionType), canAsk)
    }

    public fun setPermissionDenied(vararg permission: String) {
        // Denials are only counted from Android R on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }
        permission.forEach {
            // A missing count is read as 0 and rises by one per call, so the second call for a
            // name makes permissionDeniedMoreThanOnce true for it.
            put(
                getPermissionDeniedName(it),
                getInt(getPermissionDeniedName(it), 0) + 1,
            )
        }
    }

    public companion object {
        private const val PREFERENCE_KEY = "kaching_user_preferences"
        public const val PREFERENCE_CAN_ASK_PERMISSION_PREFIX: String = "can_ask_"
        private const val PREFERENCE_PERMISSION_DENIED_PREFIX = "perm_denied_"
    }
}
