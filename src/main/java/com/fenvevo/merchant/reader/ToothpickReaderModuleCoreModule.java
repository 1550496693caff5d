package com.fenvevo.merchant.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;
import com.fenvevo.base.analytics.di.MonitoringInjectionManager;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLoggerStub;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.auth.data.network.config.model.Configuration;
import com.fenvevo.identity.token.TokenProvider;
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
import com.fenvevo.merchant.reader.helpers.LocationHelper;
import com.fenvevo.merchant.reader.helpers.PermissionDialogHelper;
import com.fenvevo.merchant.reader.helpers.ReaderPreferencesMigrationHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.location.AndroidLocationManager;
import com.fenvevo.merchant.reader.location.GoogleLocationServicesManager;
import com.fenvevo.merchant.reader.location.LocationServicesHealthTracker;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.OkHttpImageDownloader;
import com.fenvevo.merchant.reader.network.SSLOkHttpClientFactory;
import com.fenvevo.merchant.reader.network.rpcManager;
import com.fenvevo.merchant.reader.presenter.SendSmsReceiptPresenter;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.merchant.reader.util.PermissionUtils;
import com.fenvevo.receipts.core.ReceiptsAPI;
import com.fenvevo.receipts.core.ReceiptsService;

import ee.b_2;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.inject.Provider;

import okhttp3.a0_2;

import x4.f_2;

public class ToothpickReaderModuleCoreModule extends b_2 {
  public ToothpickReaderModuleCoreModule(final Context context) {
    bind(Context.class).n(context);
    bind(a0_2.class).o(new Provider<a0_2>() {
      @Override
      @SuppressWarnings("unchecked")
      public a0_2 get() {
        try {
          return SSLOkHttpClientFactory.get(context);
        } catch (GeneralSecurityException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
        return null;
      }
    }).a();
    bind(LocationManager.class).n(getLocationManager(context));
    bind(LocationServicesHealthTracker.class).l();
    if (LocationHelper.hasGoogleLocationServicesAPI()) {
      // 0 means Google Play services are available
      if (f_2.n().g(context) == 0) {
        bind(FusedLocationProviderClient.class)
                .n(LocationServices.getFusedLocationProviderClient(context));
        bind(SettingsClient.class)
                .n(LocationServices.getSettingsClient(context));
        bind(com.fenvevo.merchant.reader.location.LocationManager.class).m(GoogleLocationServicesManager.class).a();
      } else {
        bind(com.fenvevo.merchant.reader.location.LocationManager.class).m(AndroidLocationManager.class).a();
      }
    } else {
      bind(com.fenvevo.merchant.reader.location.LocationManager.class).m(AndroidLocationManager.class).a();
    }
    bind(d_2.class).o(new Provider<d_2>() {
      @Override
      @SuppressWarnings("unchecked")
      public d_2 get() {
        d_2 instance = d_2.f();
        if (instance.h()) {
          return instance;
        }

        c_2 defaultOptions = new c_2.b_2()
                .u(true)
                .v(true)
                .t();

        e_2 imageLoaderConfig = new e_2.b_2(context)
                .u(defaultOptions)
                .v(new OkHttpImageDownloader(context, ReaderModuleCoreState.Instance().get(a0_2.class)))
                .t();

        instance.g(imageLoaderConfig);
        return instance;
      }
    }).a();
    bind(EmvCardReaderController.class).m(EmvCardReaderController.class).a();
    bind(rpcManager.class).o(new Provider<rpcManager>() {
      @Override
      @SuppressWarnings("unchecked")
      public rpcManager get() {
        return null;
      }
    });
    bind(ReaderCoreManager.class).o(new Provider<ReaderCoreManager>() {
      @Override
      @SuppressWarnings("unchecked")
      public ReaderCoreManager get() {
        return ReaderCoreManager.getInstance(context);
      }
    });
    bind(ReaderPreferencesManager.class).l();
    bind(IdentityPreferencesManager.class).l();
    bind(IdentityModel.class).l();
    bind(AffiliateModel.class).l();
    bind(ReaderAffiliateHelper.class).l();
    bind(ReaderConfigurationModel.class).l();
    bind(CardReaderSetupController.class).m(CardReaderSetupController.class);
    bind(CardReaderFirmwareUpdateController.class).m(CardReaderFirmwareUpdateController.class);
    bind(ReaderQualityIndicatorEventHandler.class).m(ReaderQualityIndicatorEventHandler.class).a();
    bind(BtTroubleshootingModel.class).m(BtTroubleshootingModel.class).a();
    bind(CardReaderMetricsHelper.class).m(CardReaderMetricsHelper.class).a();
    bind(BluetoothHelper.class).m(BluetoothHelper.class);
    bind(BluetoothStateChangeHelper.class).m(BluetoothStateChangeHelper.class).a();
    bind(SharedPreferences.class).o(new Provider<SharedPreferences>() {
      @Override
      @SuppressWarnings("unchecked")
      public SharedPreferences get() {
        return context.getSharedPreferences("kaching_user_preferences", Context.MODE_PRIVATE);
      }
    });
    bind(BtSmartScannerFactory.class);
    bind(ReaderPreferencesMigrationHelper.class);
    bind(PaymentController.class).l();
    bind(CardReaderBTSmartDiscoveryController.class).l();
    bind(CardReaderHelper.class).l();
    bind(BtTroubleshootingContract.Presenter.class).m(BtTroubleshootingPresenter.class);
    bind(CardReaderPaymentFlowController.class).l();
    bind(ReceiptsService.class).o(new Provider<ReceiptsAPI>() {
      @Override
      @SuppressWarnings("unchecked")
      public ReceiptsAPI get() {
        return initReceiptsApi(context);
      }
    });
    bind(PermissionUtils.class).l();
    bind(PermissionDialogHelper.class).l();
    bind(AutoReceiptFeatureFlag.class).l();
    bind(SendSmsReceiptPresenter.class).o(new Provider<SendSmsReceiptPresenter>() {
      @Override
      @SuppressWarnings("unchecked")
      public SendSmsReceiptPresenter get() {
        IdentityModel identityModel = ReaderModuleCoreState.Instance().get(IdentityModel.class);
        return new SendSmsReceiptPresenter(identityModel);
      }
    });
    bind(PythiaMonitoringLogger.class).o(new Provider<PythiaMonitoringLogger>() {
      @Override
      @SuppressWarnings("unchecked")
      public PythiaMonitoringLogger get() {
        if (ReaderModuleCoreState.Instance().isSDK()) {
          return new PythiaMonitoringLoggerStub();
        } else {
          return MonitoringInjectionManager.getInstance().get(PythiaMonitoringLogger.class);
        }
      }
    }).a();
  }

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

    a0_2 okHttpClient = ReaderModuleCoreState.Instance().get(a0_2.class);
    return new ReceiptsAPI.Builder(configuration, deviceInformation, okHttpClient).build();
  }

  private LocationManager getLocationManager(Context context) {
    return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }
}
