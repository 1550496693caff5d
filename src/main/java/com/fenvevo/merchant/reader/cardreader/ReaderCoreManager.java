package com.fenvevo.merchant.reader.cardreader;

import android.content.Context;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.ReaderEventBusWrapper;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent;
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import app.cardreader.AppSession;
import app.session.QualityIndicatorEvent;
import cardreader.ConnectionMode;
import cardreader.CycleEvent;
import cardreader.SessionCallback;
import config.ReaderConfig;
import device.DeviceSession;
import message.StatusCode;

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

    /** The reader the session is attached to, null when none is. */
    public DeviceSession getDevice() {
        AppSession session = AppSession.getInstance();
        return session == null ? null : session.getDevice();
    }

    public boolean isCardReaderConnected() {
        return getDevice() != null;
    }

    /** Drops the reader in use and brings the saved one up by cable, as a payment does; the bus is told whether the reader came up. */
    public void cleanAndWakePinPlusDevice() {
        AppSession session = startSession(mContext, mRemoteConfig);
        session.disconnectDevice();
        session.setDeviceAttachedListener(device -> ReaderModuleCoreState.getBus()
                .post(device != null ? new CardReaderReadyEvent() : new CardReaderErrorEvent()));
        session.connectDevice(new SessionCallback.ReaderParametersBuilder()
                .setConnectionMode(ConnectionMode.CABLE).setAddress("usb:1").build());
    }

    /** The reader session, set up once for the module: a reader's error status goes to the bus. */
    public static AppSession startSession(Context context, RemoteConfig remoteConfig) {
        AppSession.initialize(context, new ReaderConfig() {
            @Override
            public void handleEvent(CycleEvent event) {
            }

            @Override
            public void onErrorResponse(StatusCode status) {
                // AppSession keeps the first config: the status goes to whoever holds the reader (a payment's presenter)
                ReaderModuleCoreState.getBus().post(status);
            }

            @Override
            public void onQualityIndicator(QualityIndicatorEvent event) {
            }
        }, false, remoteConfig);
        return AppSession.getInstance();
    }

    /** Drops the session state, as on logout. */
    public void reset() {
        mTipOnCardReaderHelper.setShowTipOnDevice(false);
    }
}
