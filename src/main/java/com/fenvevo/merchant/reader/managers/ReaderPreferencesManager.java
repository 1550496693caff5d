package com.fenvevo.merchant.reader.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvevo.merchant.reader.models.Reader;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The reader module's saved settings: the paired reader and the merchant's activation code. */
@Singleton
public class ReaderPreferencesManager {
    private static final String KEY_READER_TYPE = "reader_type";
    private static final String KEY_READER_MAIN_SOFTWARE_VERSION = "reader_main_software_version";
    private static final String KEY_ACTIVATION_CODE = "activation_code";

    private final SharedPreferences mPreferences;

    @Inject
    public ReaderPreferencesManager(SharedPreferences preferences, Context context) {
        mPreferences = preferences;
    }

    public Reader.Type getSavedReaderType() {
        String type = mPreferences.getString(KEY_READER_TYPE, null);
        return type == null ? null : Reader.Type.valueOf(type);
    }

    public String getSavedReaderMainSoftwareVersion() {
        return mPreferences.getString(KEY_READER_MAIN_SOFTWARE_VERSION, null);
    }

    public String getActivationCode() {
        return mPreferences.getString(KEY_ACTIVATION_CODE, null);
    }

    public void setActivationCode(String activationCode) {
        mPreferences.edit().putString(KEY_ACTIVATION_CODE, activationCode).apply();
    }
}
