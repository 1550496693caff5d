package com.fenvevo.merchant.reader.cardreader;

import android.content.Context;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.ReaderEventBusWrapper;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Holds the reader session of the module: the reader in use and its state. */
@Singleton
public class ReaderCoreManager {
    private final Context mContext;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final BluetoothHelper mBluetoothHelper;
    private final Analytics mAnalyticsTracker;
    private final CardReaderHelper mCardReaderHelper;
    private final AffiliateModel mAffiliateModel;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final PermissionUtils mPermissionUtils;
    private final RemoteConfig mRemoteConfig;
    private final ConfigProvider mConfigProvider;
    private final TipOnCardReaderHelper mTipOnCardReaderHelper;
    private final ReaderEventBusWrapper mReaderEventBusWrapper;

    @Inject
    public ReaderCoreManager(Context context, ReaderPreferencesManager readerPreferencesManager,
            BluetoothHelper bluetoothHelper, Analytics analyticsTracker, CardReaderHelper cardReaderHelper,
            AffiliateModel affiliateModel, ReaderObservabilityAdapterApi observabilityAdapter,
            PermissionUtils permissionUtils, RemoteConfig remoteConfig, ConfigProvider configProvider,
            TipOnCardReaderHelper tipOnCardReaderHelper, ReaderEventBusWrapper readerEventBusWrapper) {
        mContext = context;
        mReaderPreferencesManager = readerPreferencesManager;
        mBluetoothHelper = bluetoothHelper;
        mAnalyticsTracker = analyticsTracker;
        mCardReaderHelper = cardReaderHelper;
        mAffiliateModel = affiliateModel;
        mObservabilityAdapter = observabilityAdapter;
        mPermissionUtils = permissionUtils;
        mRemoteConfig = remoteConfig;
        mConfigProvider = configProvider;
        mTipOnCardReaderHelper = tipOnCardReaderHelper;
        mReaderEventBusWrapper = readerEventBusWrapper;
    }

    /** Drops the session state, as on logout. */
    public void reset() {
        mTipOnCardReaderHelper.setShowTipOnDevice(false);
    }
}
