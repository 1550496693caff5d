package com.fenvevo.merchant.reader.models;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionGetActivationCode;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/** The merchant's reader configuration as the backend last sent it. */
@Singleton
public class ReaderConfigurationModel {
    private String mSupportPhoneNumber;

    @Inject
    public ReaderConfigurationModel() {
    }

    /** Takes the reader configuration from the backend's login result. */
    public void processEvent(JSONObject loginData) {
        mSupportPhoneNumber = loginData.optString("support_phone_number", mSupportPhoneNumber);
    }

    /** Fetches and saves the activation code that businesses in Brazil enter on their reader. */
    public void fetchActivationCode(String country, rpcReaderManager manager, RemoteConfig remoteConfig,
            ReaderPreferencesManager readerPreferencesManager) {
        if (!"BR".equals(country)) {
            return;
        }
        manager.postAction(new rpcActionGetActivationCode(), false, null, event -> {
            if (!event.isError()) {
                readerPreferencesManager.setActivationCode(
                        ((rpcActionGetActivationCode.rpcEventGetActivationCode) event).getActivationCode());
            }
        });
    }

    public String getSupportPhoneNumber() {
        return mSupportPhoneNumber;
    }
}
