package com.fenvevo.merchant.reader.models;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionUpdateSettings;
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The merchant's reader configuration as the backend last sent it. */
@Singleton
public class ReaderConfigurationModel {
    private static final String READER_PAYMENT = "reader_payment";

    private String mSupportPhoneNumber;
    private FeatureSetting mReaderPaymentFeatureSetting = FeatureSetting.ON;

    @Inject
    public ReaderConfigurationModel() {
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
        ReaderModuleCoreState.getBus().register(new SettingsAnswer(handler));
        manager.postAction(settings);
    }

    /** Waits on the reader bus for the one answer to a settings update. */
    public class SettingsAnswer {
        private final RpcEventProgressHelper.RpcEventHandler mHandler;

        SettingsAnswer(RpcEventProgressHelper.RpcEventHandler handler) {
            mHandler = handler;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAnswer(rpcEventGetReaderConfigurationDetails event) {
            ReaderModuleCoreState.getBus().unregister(this);
            String value = event.getFeatureSetting(READER_PAYMENT);
            if (!event.isError() && value != null && !value.isEmpty()) {
                mReaderPaymentFeatureSetting = FeatureSetting.valueOf(value);
            }
            mHandler.onRpcEvent(event);
        }
    }
}
