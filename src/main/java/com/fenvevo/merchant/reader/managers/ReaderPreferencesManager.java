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
    private static final String KEY_READER_BT_SOFTWARE_VERSION = "reader_bt_software_version";
    private static final String KEY_READER_BATTERY_PERCENTAGE = "reader_battery_percentage";
    private static final String KEY_READER_SERIAL_NUMBER = "reader_serial_number";
    private static final String KEY_CONNECTION_TYPE = "connection_type";

    private final SharedPreferences mPreferences;
    private final Context mContext;

    @Inject
    public ReaderPreferencesManager(SharedPreferences preferences, Context context) {
        mPreferences = preferences;
        mContext = context;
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

    public String getSavedReaderBluetoothSoftwareVersion() {
        return mPreferences.getString(KEY_READER_BT_SOFTWARE_VERSION, null);
    }

    public int getSavedReaderBatteryPercentage() {
        return mPreferences.getInt(KEY_READER_BATTERY_PERCENTAGE, 0);
    }

    /** The saved reader's serial number, the "unknown" text when none is saved. */
    public String getDeviceSerialNumber() {
        return mPreferences.getString(KEY_READER_SERIAL_NUMBER,
                mContext.getString(com.fenvevo.merchant.reader.R.string.sumup_reader_attribute_unknown));
    }

    /** The name of the saved reader's ConnectionMode. */
    public String getConnectionType() {
        return mPreferences.getString(KEY_CONNECTION_TYPE, null);
    }

    public void setKV(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
