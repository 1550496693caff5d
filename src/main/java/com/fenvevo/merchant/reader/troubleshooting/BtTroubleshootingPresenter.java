package com.fenvevo.merchant.reader.troubleshooting;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Starts on the Bluetooth toggle step; once the device's Bluetooth was turned off and on, shows the
 * reset options.
 */
public class BtTroubleshootingPresenter implements BtTroubleshootingContract.Presenter {
    private final ReaderConfigurationModel mReaderConfigurationModel;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final CardReaderHelper mCardReaderHelper;
    private final Analytics mAnalyticsTracker;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final BtTroubleshootingModel mBtTroubleshootingModel;
    private BtTroubleshootingContract.View mView;

    @Inject
    public BtTroubleshootingPresenter(ReaderConfigurationModel readerConfigurationModel,
            ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
            Analytics analyticsTracker, ReaderObservabilityAdapterApi observabilityAdapter,
            BtTroubleshootingModel btTroubleshootingModel) {
        mReaderConfigurationModel = readerConfigurationModel;
        mReaderPreferencesManager = readerPreferencesManager;
        mCardReaderHelper = cardReaderHelper;
        mAnalyticsTracker = analyticsTracker;
        mObservabilityAdapter = observabilityAdapter;
        mBtTroubleshootingModel = btTroubleshootingModel;
    }

    @Override
    public void attachView(BtTroubleshootingContract.View view) {
        mView = view;
        showCurrentStep();
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onBtToggled() {
        mBtTroubleshootingModel.setBtToggled(true);
        mObservabilityAdapter.logEvent("bt_troubleshooting_bt_toggled", Collections.emptyMap());
        showCurrentStep();
    }

    private void showCurrentStep() {
        if (mView == null) {
            return;
        }
        if (mBtTroubleshootingModel.isBtToggled()) {
            // A Solo-family reader is reset on the reader itself, so its reset is not done by the toggle.
            boolean readerReset = !mCardReaderHelper.isSoloFamilyReaderSaved(mReaderPreferencesManager);
            mView.showBtResetHomeStep(true, readerReset);
        } else {
            mView.showBtToggleStep();
        }
    }
}
