/*
 * Keeps the card reader serial that has already been migrated in SharedPreferences, under a key
 * that gets a merchant suffix whenever an identity model is present. The setter and the getter
 * both pass the same fixed key through convertToPerMerchantKey, so for a given merchant code they
 * always address the same entry.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Inject;

/**
 * PAX-Stone migration: Stores a serial number of a Card Reader to know, whether migration was done already or not.
 */
public class PaxStoneMigrationPreferencesManager {
    private static final String PREFERENCE_PAX_STONE_SERIAL = "pax_stone.serial";

    private final SharedPreferences mPreferences;
    private final IdentityModel mIdentityModel; // may be null

    @Inject
    public PaxStoneMigrationPreferencesManager(SharedPreferences preferences, IdentityModel identityModel) {
        this.mPreferences = preferences;
        this.mIdentityModel = identityModel;
    }

    /**
     * With a model whose merchant code is M1, "pax_stone.serial" becomes "pax_stone.serial#M1".
     * With no model, the bare key is used and is shared by all merchants.
     */
    private String convertToPerMerchantKey(final String key) {
        if (mIdentityModel == null) {
            return key;
        }
        return String.format("%s#%s", key, mIdentityModel.getMerchantCode());
    }
    public void setMigratedPaxStoneSerial(final String paxStoneSerial) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        mPreferences.edit()
                .putString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_SERIAL), paxStoneSerial)
                .apply();
    }

    public String getMigratedPaxStoneSerial() {
        // Returns null when no serial has been stored under the current key.
        return mPreferences.getString(convertToPerMerchantKey(PREFERENCE_PAX_STONE_SERIAL), null);
    }
}
