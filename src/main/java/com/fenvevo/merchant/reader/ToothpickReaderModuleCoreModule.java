/*
 * Registers the Toothpick bindings for the reader module's scope, built around the Android Context
 * passed to the constructor. Most types are bound to themselves as scope singletons, and the rest
 * go through anonymous providers that build objects from the context or fetch other types through
 * ReaderModuleCoreState. Several providers (image loader, receipts API, SMS receipt presenter)
 * call ReaderModuleCoreState.Instance().get(...) only when first requested, so those types must
 * already be resolvable there at that time. Bindings without a singleton marker give each
 * injection a fresh object.
 */
package com.fenvevo.merchant.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.di.MonitoringInjectionManager;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.auth.data.network.config.model.Configuration;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.bluetooth.BtSmartScannerFactory;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.device.model.MobileDeviceInfo;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.PermissionDialogHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.location.AndroidLocationManager;
import com.fenvevo.merchant.reader.location.LocationServicesHealthTracker;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.OkHttpImageDownloader;
import com.fenvevo.merchant.reader.network.SSLOkHttpClientFactory;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.presenter.SendSmsReceiptPresenter;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.tracking.stub.PythiaMonitoringLoggerStub;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.merchant.reader.util.PermissionUtils;
import com.fenvevo.receipts.core.ReceiptsAPI;
import com.fenvevo.receipts.core.ReceiptsService;

import java.security.GeneralSecurityException;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import toothpick.config.Module;

public class ToothpickReaderModuleCoreModule extends Module {
  /**
   * Every binding is registered in the constructor, so the Context given here is captured by each
   * provider below and kept for the life of the module.
   */
  public ToothpickReaderModuleCoreModule(final Context context) {
    bind(Context.class).toInstance(context);
    // Built once per scope, on first request, because of providesSingletonInScope;
    // SSLOkHttpClientFactory derives the client from the context.
    bind(OkHttpClient.class).toProviderInstance(new Provider<OkHttpClient>() {
      @Override
      @SuppressWarnings("unchecked")
      public OkHttpClient get() {
        try {
          return SSLOkHttpClientFactory.get(context);
        } catch (GeneralSecurityException e) {
          e.printStackTrace();
        }
        return null;
      }
    }).providesSingletonInScope();
    // The system LocationManager is looked up at module construction and bound as a fixed
    // instance, unlike the lazily created bindings.
    bind(LocationManager.class).toInstance(getLocationManager(context));
    bind(LocationServicesHealthTracker.class).singletonInScope();
    // Google's fused-location services need Play services, a host program not here: the platform LocationManager backs it (README).
    bind(com.fenvevo.base.common.location.LocationManager.class).to(AndroidLocationManager.class).singletonInScope();
    bind(ImageLoader.class).toProviderInstance(new Provider<ImageLoader>() {
      @Override
      @SuppressWarnings("unchecked")
      public ImageLoader get() {
        // ImageLoader.getInstance() returns a process-wide singleton, so the isInited check keeps
        // a loader that is already configured instead of configuring it a second time.
        ImageLoader instance = ImageLoader.getInstance();
        if (instance.isInited()) {
          return instance;
        }

        // Defaults cache every displayed image both in memory and on disk.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new OkHttpImageDownloader(context, ReaderModuleCoreState.Instance().get(OkHttpClient.class)))
                .build();

        instance.init(imageLoaderConfig);
        return instance;
      }
    }).providesSingletonInScope();
    // Binding a class to itself as a scope singleton makes Toothpick create one instance through
    // the class's own factory.
    bind(EmvCardReaderController.class).to(EmvCardReaderController.class).singletonInScope();
    bind(rpcReaderManager.class).toProviderInstance(new Provider<rpcReaderManager>() {
      @Override
      @SuppressWarnings("unchecked")
      public rpcReaderManager get() {
        return null;
      }
    });
    // Not cached: each injection reads ReaderModuleCoreState's mReaderCoreManager field at that
    // moment, so later injections see a replaced field.
    bind(ReaderCoreManager.class).toProviderInstance(new Provider<ReaderCoreManager>() {
      @Override
      @SuppressWarnings("unchecked")
      public ReaderCoreManager get() {
        return ReaderModuleCoreState.Instance().mReaderCoreManager;
      }
    });
    bind(ReaderPreferencesManager.class).singletonInScope();
    bind(IdentityPreferencesManager.class).singletonInScope();
    bind(IdentityModel.class).singletonInScope();
    bind(AffiliateModel.class).singletonInScope();
    bind(ReaderAffiliateHelper.class).singletonInScope();
    bind(ReaderConfigurationModel.class).singletonInScope();
    // No singletonInScope on these two controllers, so every injection gets a new instance.
    bind(CardReaderSetupController.class).to(CardReaderSetupController.class);
    bind(CardReaderFirmwareUpdateController.class).to(CardReaderFirmwareUpdateController.class);
    bind(ReaderQualityIndicatorEventHandler.class).to(ReaderQualityIndicatorEventHandler.class).singletonInScope();
    bind(BtTroubleshootingModel.class).to(BtTroubleshootingModel.class).singletonInScope();
    bind(CardReaderMetricsHelper.class).to(CardReaderMetricsHelper.class).singletonInScope();
    // BluetoothHelper is unscoped too, so each consumer, such as BtSmartScannerFactory, receives
    // its own helper.
    bind(BluetoothHelper.class).to(BluetoothHelper.class);
    bind(BluetoothStateChangeHelper.class).to(BluetoothStateChangeHelper.class).singletonInScope();
    bind(SharedPreferences.class).toProviderInstance(new Provider<SharedPreferences>() {
      @Override
      @SuppressWarnings("unchecked")
      public SharedPreferences get() {
        // Runs on every injection; Android caches SharedPreferences per name within a process, so
        // callers still share the same private preferences file.
        return context.getSharedPreferences("kaching_user_preferences", Context.MODE_PRIVATE);
      }
    });
    // Bound without a scope, so each request creates a new factory through
    // BtSmartScannerFactory$$Factory.
    bind(BtSmartScannerFactory.class);
    bind(PaymentController.class).singletonInScope();
    bind(CardReaderBTSmartDiscoveryController.class).singletonInScope();
    bind(CardReaderHelper.class).singletonInScope();
    // The presenter interface is bound to its implementation without a scope, so each injection
    // gets a new presenter.
    bind(BtTroubleshootingContract.Presenter.class).to(BtTroubleshootingPresenter.class);
    bind(CardReaderPaymentFlowController.class).singletonInScope();
    // The service type is served by a ReceiptsAPI from initReceiptsApi; without
    // providesSingletonInScope, a new API object carrying the identity values current at that
    // moment is built per injection.
    bind(ReceiptsService.class).toProviderInstance(new Provider<ReceiptsAPI>() {
      @Override
      @SuppressWarnings("unchecked")
      public ReceiptsAPI get() {
        return initReceiptsApi(context);
      }
    });
    bind(PermissionUtils.class).singletonInScope();
    bind(PermissionDialogHelper.class).singletonInScope();
    bind(AutoReceiptFeatureFlag.class).singletonInScope();
    bind(SendSmsReceiptPresenter.class).toProviderInstance(new Provider<SendSmsReceiptPresenter>() {
      @Override
      @SuppressWarnings("unchecked")
      public SendSmsReceiptPresenter get() {
        // A new presenter per injection; its identity model, analytics and rpcReaderManager are
        // fetched from ReaderModuleCoreState when the provider runs.
        IdentityModel identityModel = ReaderModuleCoreState.Instance().get(IdentityModel.class);
        return new SendSmsReceiptPresenter(identityModel, ReaderModuleCoreState.Instance().get(Analytics.class),
                ReaderModuleCoreState.Instance().get(rpcReaderManager.class));
      }
    });
    bind(PythiaMonitoringLogger.class).toProviderInstance(new Provider<PythiaMonitoringLogger>() {
      @Override
      @SuppressWarnings("unchecked")
      public PythiaMonitoringLogger get() {
        // The result is cached per scope, so this SDK check runs only on first request: SDK builds
        // get a stub, others the logger held by MonitoringInjectionManager.
        if (ReaderModuleCoreState.Instance().isSDK()) {
          return new PythiaMonitoringLoggerStub();
        } else {
          return MonitoringInjectionManager.getInstance().get(PythiaMonitoringLogger.class);
        }
      }
    }).providesSingletonInScope();
  }

  /**
   * Builds a receipts client from the signed-in identity; the access token and merchant code are
   * read once, when this runs.
   */
  private ReceiptsAPI initReceiptsApi(final Context context) {
    IdentityModel identityModel = ReaderModuleCoreState.Instance().get(IdentityModel.class);
    TokenProvider tokenProvider = ReaderModuleCoreState.Instance().get(TokenProvider.class);
    IdentityAuthLoginFeatureFlag identityAuthLoginFeatureFlag = ReaderModuleCoreState.Instance()
            .get(IdentityAuthLoginFeatureFlag.class);

    final Configuration configuration = new Configuration(
            identityModel.getAccessToken(),
            ReaderModuleCoreState.getReceiptsUrl(),
            identityModel.getMerchantCode(),
            identityAuthLoginFeatureFlag.isEnabled() ? tokenProvider : null
    );

    final MobileDeviceInfo deviceInfo = new MobileDeviceInfo();

    // Device fields come from a fresh MobileDeviceInfo; app version name and bundle identifier
    // need the context.
    final DeviceInformation deviceInformation = new DeviceInformation.Builder(
            deviceInfo.getLanguage(),
            deviceInfo.getDeviceId(),
            deviceInfo.getDeviceManufacturer(),
            deviceInfo.getDeviceModel(),
            deviceInfo.getSystemName(),
            deviceInfo.getSystemVersion(),
            deviceInfo.getAppVersionName(context),
            deviceInfo.getBundleIdentifier(context)
    ).build();

    // Reuses the scope's OkHttpClient, so receipt calls share its configuration with image
    // downloads.
    OkHttpClient okHttpClient = ReaderModuleCoreState.Instance().get(OkHttpClient.class);
    return new ReceiptsAPI.Builder(configuration, deviceInformation, okHttpClient).build();
  }

  private LocationManager getLocationManager(Context context) {
    // Cast of the LOCATION_SERVICE system service; called once, from the constructor.
    return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }
}
