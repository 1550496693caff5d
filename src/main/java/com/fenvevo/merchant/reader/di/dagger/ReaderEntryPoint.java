/*
 * Pulls the objects the reader module depends on out of the host application's Hilt graph:
 * serialization, image loading, analytics and config, auth and tokens, reader controllers and
 * managers, USB and Bluetooth helpers, preferences and the HTTP client. Each method is a getter
 * with no arguments that returns the host graph's binding for its type.
 * ReaderAppSingletonComponent.Factory.create takes an instance of this interface alongside the
 * application Context, while ReaderSDKSingletonComponent.Factory.create takes the Context alone.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;

import dagger.hilt.EntryPoint;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.migration.MigrationTrialHelper;
import com.fenvevo.receipts.core.ReceiptsService;

import okhttp3.OkHttpClient;

/**
 * An entry point instance is obtained from the Hilt graph at runtime, for example through
 * EntryPoints.get, rather than being constructed by hand.
 */
@EntryPoint
public interface ReaderEntryPoint {
    Gson gson();

    ImageLoader imageLoader();

    Analytics analytics();

    ConfigProvider configProvider();

    RemoteConfig remoteConfig();

    PythiaMonitoringLogger pythiaMonitoringLogger();

    ExpiredTokenHandler expiredTokenHandler();

    PermissionUtils permissionUtils();

    TipOnCardReaderHelper tipOnCardReaderHelper();

    CardReaderPaymentFlowController cardReaderPaymentFlowController();

    CancelConsentUnauthenticatedUseCase cancelConsentUnauthenticatedUseCase();

    /**
     * IdentityModel, the two preference managers, AffiliateModel, ReaderCoreManager,
     * LoginIntentProvider and rpcReaderManager are also exposed by getters in
     * SumUpHelperComponent, which ReaderComponent extends.
     */
    IdentityModel identityModel();

    ReceiptsService receiptsService();

    OrderModel orderModel();

    ReaderConfigurationModel readerConfigurationModel();

    BtTroubleshootingModel btTroubleshootingModel();

    AffiliateModel affiliateModel();

    ReaderCoreManager readerCoreManager();

    IdentityPreferencesManager identityPreferencesManager();

    ReaderPreferencesManager readerPreferencesManager();

    MigrationTrialHelper loginMigrationTrialHelper();

    LoginIntentProvider loginIntentProvider();

    LoginFlowTracker loginFlowTracker();

    RegisterSerialNumberTracking registerSerialNumberTracking();

    LoginStateProvider loginStateProvider();

    AuthManager authManager();

    TokenProvider tokenProvider();

    FirebaseWrapper firebaseWrapper();

    CrashTracker crashTracker();

    /**
     * Returns whichever Context the host graph binds; this is separate from the appContext
     * argument passed to the component factories.
     */
    Context context();

    UsbManager usbManager();

    BluetoothStateChangeHelper bluetoothStateChangeHelper();

    rpcReaderManager rpcReaderManager();

    JsonRpcReaderClient jsonRpcReaderClient();

    DeviceInformation deviceInformation();

    /**
     * A single client instance from the host graph, carrying whatever interceptors and timeouts
     * the host configured on it.
     */
    OkHttpClient okHttpClient();

    CardReaderHelper cardReaderHelper();

    CardReaderMetricsHelper cardReaderMetricsHelper();

    ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler();

    AffiliateHelper affiliateHelper();

    LocationManager locationManager();

    /**
     * The type is unqualified, so the host graph must hold exactly one SharedPreferences binding
     * for this to resolve without ambiguity.
     */
    SharedPreferences sharedPreferences();

    AutoReceiptFeatureFlag autoReceiptFeatureFlag();

    /**
     * Returns the nested Presenter contract type rather than a concrete class, so the host graph
     * decides which implementation is supplied.
     */
    BtTroubleshootingContract.Presenter btTroubleshootingPresenter();

    CardReaderSetupController cardReaderSetupController();

    EmvCardReaderController emvCardReaderController();

    PaymentController paymentController();

    CardReaderBTSmartDiscoveryController cardReaderBtSmartDiscoveryController();

    ReaderObservabilityAdapterApi readerObservabilityAdapter();

    AccessTokenChecker accessTokenCheck();

    /**
     * None of the getters takes arguments, so adding one here requires the host graph to hold a
     * binding of that type, or Hilt reports a missing binding at build time.
     */
    IdentityObservabilityLogger identityObservabilityLogger();
}
