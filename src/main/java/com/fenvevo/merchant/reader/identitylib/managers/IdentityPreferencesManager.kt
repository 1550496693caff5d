package com.fenvevo.merchant.reader.identitylib.managers

import android.content.SharedPreferences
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

    private companion object {
        const val KEY_COUNTRY = "identity_country"
        const val KEY_LAST_MERCHANT_CODE = "identity_last_merchant_code"
        const val KEY_PASSWORD = "identity_password"
        const val KEY_LAST_LOGIN_OLD = "identity_last_login_old"
        const val KEY_LAST_LOGIN_NEW_AUTH = "identity_last_login_new_auth"
        const val KEY_REGISTER_SERIAL_NUMBER_TRACKED = "identity_register_serial_number_tracked"
    }
}
