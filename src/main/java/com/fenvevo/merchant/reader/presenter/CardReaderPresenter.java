package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventCheckout;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

import app.cardreader.AppSession;
import cardreader.CardReaderError;
import cardreader.ConnectionMode;
import cardreader.SessionCallback;
import device.DeviceSession;
import device.PinPlusDevice;
import encoding.BerEncoder;
import exceptions.TlvException;
import message.StatusCode;
import model.TipResult;
import protocol.BaseDao;
import protocol.DeviceInfoError;
import protocol.ReaderCommand;

import javax.inject.Inject;

/**
 * The card-reader payment screens' presenter: the reader, payment and firmware controllers it drives,
 * handed in by its constructor and again by CardReaderPresenter_MembersInjector. A payment attaches the
 * reader (AppSession, by cable), waits for the card, and sends the card with the order to the backend.
 */
public class CardReaderPresenter {

    /** What the read-card screen is told while a payment runs. */
    public interface PaymentView {
        void onCardRead();

        void onPaymentResult(rpcEventCheckout result);

        void onReaderError(String message);
    }

    // The reader's wait-for-card command (module 3, command 2) and card status (module 3, command 1).
    private static final String CARD_WAIT = "0002FF0302";
    private static final String CARD_STATUS = "0002FF0301";
    private static final byte[] TAG_PAN = {0x5A};
    private static final byte[] TAG_EXPIRY = {0x5F, 0x24};

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private PaymentView mPaymentView;

    BluetoothHelper mBluetoothHelper;
    CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController;
    EmvCardReaderController mEmvCardReaderController;
    CardReaderPaymentFlowController mCardReaderPaymentFlowController;
    PaymentController mPaymentController;
    ReaderCoreManager mReaderCoreManager;
    CardReaderFirmwareUpdateController mCardReaderFirmwareUpdateController;
    ReaderPreferencesManager mReaderPreferencesManager;
    ReaderObservabilityAdapterApi mObservabilityAdapter;
    Analytics mAnalyticsTracker;
    RemoteConfig mRemoteConfig;
    CardReaderMetricsHelper mCardReaderMetricsHelper;
    ReaderCheckoutTracking mReaderCheckoutTracking;
    CardReaderHelper mCardReaderHelper;
    LocationManager mLocationManager;
    ConfigProvider mConfigProvider;
    TipOnCardReaderHelper mTipOnCardReaderHelper;
    ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler;
    PythiaMonitoringLogger mPythiaMonitoringLogger;
    IdentityModel mIdentityModel;
    UsbDiscoveryController mUsbDiscoveryController;

    @Inject
    public CardReaderPresenter(BluetoothHelper bluetoothHelper,
            CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController,
            EmvCardReaderController emvCardReaderController,
            CardReaderPaymentFlowController cardReaderPaymentFlowController,
            PaymentController paymentController,
            ReaderCoreManager readerCoreManager,
            CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController,
            ReaderPreferencesManager readerPreferencesManager,
            ReaderObservabilityAdapterApi observabilityAdapter,
            Analytics analyticsTracker,
            CardReaderMetricsHelper cardReaderMetricsHelper,
            ReaderCheckoutTracking readerCheckoutTracking,
            CardReaderHelper cardReaderHelper,
            LocationManager locationManager,
            ConfigProvider configProvider,
            TipOnCardReaderHelper tipOnCardReaderHelper,
            ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
            PythiaMonitoringLogger pythiaMonitoringLogger,
            IdentityModel identityModel,
            UsbDiscoveryController usbDiscoveryController) {
        mBluetoothHelper = bluetoothHelper;
        mCardReaderBTSmartDiscoveryController = cardReaderBTSmartDiscoveryController;
        mEmvCardReaderController = emvCardReaderController;
        mCardReaderPaymentFlowController = cardReaderPaymentFlowController;
        mPaymentController = paymentController;
        mReaderCoreManager = readerCoreManager;
        mCardReaderFirmwareUpdateController = cardReaderFirmwareUpdateController;
        mReaderPreferencesManager = readerPreferencesManager;
        mObservabilityAdapter = observabilityAdapter;
        mAnalyticsTracker = analyticsTracker;
        mCardReaderMetricsHelper = cardReaderMetricsHelper;
        mReaderCheckoutTracking = readerCheckoutTracking;
        mCardReaderHelper = cardReaderHelper;
        mLocationManager = locationManager;
        mConfigProvider = configProvider;
        mTipOnCardReaderHelper = tipOnCardReaderHelper;
        mReaderQualityIndicatorEventHandler = readerQualityIndicatorEventHandler;
        mPythiaMonitoringLogger = pythiaMonitoringLogger;
        mIdentityModel = identityModel;
        mUsbDiscoveryController = usbDiscoveryController;
    }

    /** Starts a card payment of the order in OrderModel, in the given currency. */
    public void startPayment(final PaymentView view, final String currency) {
        mPaymentView = view;
        if (!ReaderModuleCoreState.getBus().isRegistered(this)) {
            ReaderModuleCoreState.getBus().register(this);
        }
        AppSession session = ReaderCoreManager.startSession(ReaderModuleCoreState.Instance().getContext(), mRemoteConfig);
        session.setDeviceAttachedListener(device -> {
            PinPlusDevice reader = (PinPlusDevice) device;
            reader.sendCommandList(Arrays.asList(command(ReaderCommand.Type.CardWait, CARD_WAIT),
                    command(ReaderCommand.Type.CardStatus, CARD_STATUS)));
            if (!reader.start(new CardListener(currency)) || !reader.waitForCard()) {
                readerError(null);
            }
        });
        session.connectDevice(new SessionCallback.ReaderParametersBuilder()
                .setConnectionMode(ConnectionMode.CABLE).setAddress("usb:1").build());
    }

    /** Ends the payment's hold on the reader. */
    public void stopPayment() {
        mPaymentView = null;
        ReaderModuleCoreState.getBus().unregister(this);
        if (AppSession.getInstance() != null) {
            AppSession.getInstance().disconnectDevice();
        }
    }

    @Subscribe
    public void onEvent(rpcEventCheckout result) {
        if (mPaymentView != null) {
            mPaymentView.onPaymentResult(result);
        }
    }

    /** The reader's status reports: "present card" and "processing" are progress, cancelled or a card error ends the payment. */
    @Subscribe
    public void onEvent(StatusCode status) {
        if (status.getCode() != StatusCode.PRESENT_CARD && status.getCode() != StatusCode.PROCESSING) {
            readerError(null);
        }
    }

    private void onCard(BaseDao card, String currency) {
        byte[] pan = card.find(TAG_PAN);
        byte[] expiry = card.find(TAG_EXPIRY);
        if (pan == null) {
            readerError(null);
            return;
        }
        final String digits = BerEncoder.toHex(pan, false);
        final String expires = expiry == null ? null : BerEncoder.toHex(expiry, false);
        mMainHandler.post(() -> {
            if (mPaymentView != null) {
                mPaymentView.onCardRead();
                mPaymentController.checkout(currency, digits.substring(Math.max(0, digits.length() - 4)), expires);
            }
        });
    }

    private void readerError(CardReaderError error) {
        final String message = error == null ? null : error.name();
        mMainHandler.post(() -> {
            if (mPaymentView != null) {
                mPaymentView.onReaderError(message);
            }
        });
    }

    private static ReaderCommand command(ReaderCommand.Type type, String hex) {
        return new ReaderCommand(type, Base64.encodeToString(BerEncoder.fromHex(hex), Base64.NO_WRAP), 30000);
    }

    private class CardListener implements DeviceSession.SessionListener {
        private final String mCurrency;

        CardListener(String currency) {
            mCurrency = currency;
        }

        @Override public void onReady(DeviceSession device) { }
        @Override public void onDeviceInfoReceived(DeviceSession session) { }
        @Override public void onCardStatusResult(DeviceSession session, BaseDao data) { }
        @Override public void onEnteredProtectedMode(DeviceSession device, BaseDao data) { }
        @Override public void onProcessedMessage(DeviceSession device, List<BaseDao> responseFrameSet) { }
        @Override public void onError(DeviceSession device, List<BaseDao> responseFrameSet, CardReaderError readerError) {
            readerError(readerError);
        }
        @Override public void onStarted(DeviceSession device) { }
        @Override public void onStopped(DeviceSession device) { }
        @Override public void onPrepareFileLoadResult(DeviceSession deviceSession) { }
        @Override public void onLoadFileResult(DeviceSession deviceSession) { }
        @Override public void onDisplayTextPleaseWait(DeviceSession deviceSession) { }
        @Override public void onDeviceInfoError(TlvException e, DeviceInfoError deviceInfo) { }
        @Override public void onTipResponseReceived(TipResult result) { }
        @Override public void onWaitingForCardResultPinPlus(DeviceSession deviceSession, BaseDao card) {
            onCard(card, mCurrency);
        }
    }
}
