package com.fenvevo.merchant.reader.troubleshooting.ui;

import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;

import javax.inject.Inject;

/**
 * A step of the legacy Bluetooth troubleshooting shown by BtTroubleshootingActivity.
 */
public abstract class BtTroubleshootingFragment extends Fragment {
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter;
    @Inject
    ReaderObservabilityAdapterApi mObservabilityAdapter;
}
