package com.fenvevo.merchant.reader.identitylib.managers

import android.content.SharedPreferences
import com.fenvevo.base.common.permission.PermissionPreferenceStorage
import javax.inject.Inject
import javax.inject.Singleton

/** The merchant's saved login details. */
@Singleton
class IdentityPreferencesManager @Inject constructor(private val sharedPreferences: SharedPreferences) {

    var country: String?
        get() = sharedPreferences.getString(KEY_COUNTRY, null)
        set(value) = sharedPreferences.edit().putString(KEY_COUNTRY, value).apply()

    var lastLoggedInMerchantCode: String?
        get() = sharedPreferences.getString(KEY_LAST_MERCHANT_CODE, null)
        set(value) = sharedPreferences.edit().putString(KEY_LAST_MERCHANT_CODE, value).apply()

    var password: String?
        get() = sharedPreferences.getString(KEY_PASSWORD, null)
        set(value) = sharedPreferences.edit().putString(KEY_PASSWORD, value).apply()

    var emailAddress: String?
        get() = sharedPreferences.getString(KEY_EMAIL, null)
        set(value) = sharedPreferences.edit().putString(KEY_EMAIL, value).apply()

    var hashedPassword: String?
        get() = sharedPreferences.getString(KEY_HASHED_PASSWORD, null)
        set(value) = sharedPreferences.edit().putString(KEY_HASHED_PASSWORD, value).apply()

    var legacyToken: String?
        get() = sharedPreferences.getString(KEY_LEGACY_TOKEN, null)
        set(value) = sharedPreferences.edit().putString(KEY_LEGACY_TOKEN, value).apply()

    var previouslyLoggedInMerchant: String?
        get() = sharedPreferences.getString(KEY_PREVIOUS_MERCHANT, null)
        set(value) = sharedPreferences.edit().putString(KEY_PREVIOUS_MERCHANT, value).apply()

    var lastAccessTokenSuccessfulCheckTimeMillis: Long
        get() = sharedPreferences.getLong(KEY_LAST_TOKEN_CHECK, 0L)
        set(value) = sharedPreferences.edit().putLong(KEY_LAST_TOKEN_CHECK, value).apply()

    var wasLastLoginOldLogin: Boolean
        get() = sharedPreferences.getBoolean(KEY_LAST_LOGIN_OLD, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY_LAST_LOGIN_OLD, value).apply()

    var wasLastLoginNewAuthLogin: Boolean
        get() = sharedPreferences.getBoolean(KEY_LAST_LOGIN_NEW_AUTH, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY_LAST_LOGIN_NEW_AUTH, value).apply()

    fun getIsRegisterSerialNumberBeenTracked(): Boolean =
        sharedPreferences.getBoolean(KEY_REGISTER_SERIAL_NUMBER_TRACKED, false)

    fun setIsRegisterSerialNumberBeenTracked(tracked: Boolean) =
        sharedPreferences.edit().putBoolean(KEY_REGISTER_SERIAL_NUMBER_TRACKED, tracked).apply()

    /** Whether the system may still be asked for a permission; the same "can_ask_" keys as PermissionPreferenceStorage. */
    fun canAskPermission(permissionType: String): Boolean =
        sharedPreferences.getBoolean(PermissionPreferenceStorage.PREFERENCE_CAN_ASK_PERMISSION_PREFIX + permissionType, true)

    fun setCanAskPermission(permissionType: String, canAsk: Boolean) =
        sharedPreferences.edit().putBoolean(PermissionPreferenceStorage.PREFERENCE_CAN_ASK_PERMISSION_PREFIX + permissionType, canAsk).apply()

    private companion object {
        const val KEY_COUNTRY = "identity_country"
        const val KEY_LAST_MERCHANT_CODE = "identity_last_merchant_code"
        const val KEY_PASSWORD = "identity_password"
        const val KEY_EMAIL = "identity_email"
        const val KEY_HASHED_PASSWORD = "identity_hashed_password"
        const val KEY_LEGACY_TOKEN = "identity_legacy_token"
        const val KEY_PREVIOUS_MERCHANT = "identity_previous_merchant"
        const val KEY_LAST_TOKEN_CHECK = "identity_last_token_check"
        const val KEY_LAST_LOGIN_OLD = "identity_last_login_old"
        const val KEY_LAST_LOGIN_NEW_AUTH = "identity_last_login_new_auth"
        const val KEY_REGISTER_SERIAL_NUMBER_TRACKED = "identity_register_serial_number_tracked"
    }
}
