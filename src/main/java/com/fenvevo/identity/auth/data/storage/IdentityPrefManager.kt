/*
 * Persists the AppAuth authorization state, an MFA key id and the last login migration trial info
 * in a private "auth" SharedPreferences file. The auth state is stored as AppAuth's own JSON. The
 * trial info is stored as Gson JSON. Reads recover from missing or unparsable data instead of
 * throwing. Writes go through apply(), so the in-memory value changes at once while the disk write
 * happens in the background.
 */
package com.fenvevo.identity.auth.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenvevo.identity.auth.helper.FreshAuthStateProvider
import com.fenvevo.migration.MigrationTrialInfo
import javax.inject.Inject
import net.openid.appauth.AuthState
import logging.AppLog
import org.json.JSONException

internal class IdentityPrefManager @Inject constructor(
    context: Context,
    private val freshAuthStateProvider: FreshAuthStateProvider,
    private val gson: Gson
) : IdentityStorage {

    /**
     * A missing entry and a corrupt JSON entry both fall back to a fresh state from
     * FreshAuthStateProvider, so callers never receive null.
     */
    override fun getAuthState(): AuthState {
        AppLog.debug("getAuthState() called")
        val jsonString: String? = sharedPreferences.getString(PREFERENCE_AUTH_STATE_JSON, null)
        return if (jsonString == null) {
            freshAuthStateProvider.getFreshAuthState()
        } else {
            try {
                AuthState.jsonDeserialize(jsonString)
            } catch (e: JSONException) {
                e.printStackTrace()
                freshAuthStateProvider.getFreshAuthState()
            }
        }
    }

    /**
     * Passing null stores a serialized fresh state rather than removing the key, so a later
     * getAuthState parses that fresh state.
     */
    override fun setAuthState(state: AuthState?) {
        AppLog.debug("setAuthState() called with: state = [$state]")
        sharedPreferences
            .edit()
            .putString(
                PREFERENCE_AUTH_STATE_JSON,
                (state ?: freshAuthStateProvider.getFreshAuthState()).jsonSerializeString()
            )
            .apply()
    }

    override fun getKeyId(): String? {
        AppLog.debug("getKeyId() called")
        return sharedPreferences.getString(PREFERENCE_MFA_KEY_ID, null)
    }

    override fun setKeyId(mfaKeyId: String) {
        sharedPreferences
            .edit()
            .putString(PREFERENCE_MFA_KEY_ID, mfaKeyId)
            .apply()
    }

    /**
     * When nothing is stored, Gson receives a null string and returns null. Malformed JSON is also
     * mapped to null here.
     */
    override fun getLastLoginMigrationTrialInfo(): MigrationTrialInfo? {
        AppLog.debug("getLastLoginMigrationTrialInfo() called")
        return try {
            gson.fromJson(
                sharedPreferences.getString(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, null),
                MigrationTrialInfo::class.java
            )
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * A null argument deletes the key, so the next read returns null rather than a stored empty
     * object.
     */
    override fun setLastLoginMigrationTrialInfo(info: MigrationTrialInfo?) {
        if (info == null) {
            sharedPreferences.edit().remove(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON).apply()
        } else {
            val json = gson.toJson(info)
            sharedPreferences
                .edit()
                .putString(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, json)
                .apply()
        }
    }

    override fun clearKeyId() {
        sharedPreferences.edit().remove(PREFERENCE_MFA_KEY_ID).apply()
    }

    /**
     * The property initializer runs during construction, before any of the methods above can be
     * called.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCE_AUTH_STATE_JSON = "authStateJson"
        private const val PREFERENCE_MFA_KEY_ID = "mfaKeyId"
        private const val PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON = "loginMigrationTrialInfoJson"
    }
}
