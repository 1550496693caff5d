package com.fenvevo.merchant.reader.models;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionGetActivationCode;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionUpdateSettings;
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/** The merchant's reader configuration as the backend last sent it. */
@Singleton
public class ReaderConfigurationModel {
    private static final String READER_PAYMENT = "reader_payment";

    private String mSupportPhoneNumber;
    private FeatureSetting mReaderPaymentFeatureSetting = FeatureSetting.ON;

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

    public FeatureSetting getReaderPaymentFeatureSetting() {
        return mReaderPaymentFeatureSetting;
    }

    /** Sends the settings update; the answer updates this model, then goes to the handler. */
    public void sendUserSettingsUpdate(rpcActionUpdateSettings settings,
            RpcEventProgressHelper.RpcEventHandler handler, rpcReaderManager manager) {
        manager.postAction(settings, false, null, event -> {
            String value = ((rpcEventGetReaderConfigurationDetails) event).getFeatureSetting(READER_PAYMENT);
            if (!event.isError() && value != null && !value.isEmpty()) {
                mReaderPaymentFeatureSetting = FeatureSetting.valueOf(value);
            }
            handler.onRpcEvent(event);
        });
    }
}
