/*
 * Builds ReaderCoreManager objects from twelve providers, one for each constructor argument. The
 * constructor and create only store the providers and resolve nothing. get pulls one value from
 * each provider and hands them to newInstance. newInstance is the one place that calls the
 * ReaderCoreManager constructor, so callers that already hold the twelve values can use it
 * directly. Every get makes a new ReaderCoreManager. Whether its dependencies are fresh or shared
 * depends on the providers supplied, not on this class.
 */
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

import javax.inject.Provider;

/**
 * Implementing Provider lets this factory be passed to anything that needs a ReaderCoreManager on
 * demand. Its only state is the twelve final provider references.
 */
public final class ReaderCoreManager_Factory implements Provider<ReaderCoreManager> {
  /**
   * Each field holds a provider that has not been called yet. No dependency is created until get
   * runs, so building the factory costs nothing even if a dependency is expensive.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Unlike its neighbours, this field has no Provider suffix because the type it supplies is
   * itself named ConfigProvider. It is still a Provider wrapping that type.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;

  private final Provider<ReaderEventBusWrapper> readerEventBusWrapperProvider;

  public ReaderCoreManager_Factory(Provider<Context> contextProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<ConfigProvider> configProvider,
      Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
      Provider<ReaderEventBusWrapper> readerEventBusWrapperProvider) {
    // Providers are stored without null checks. A null argument is accepted here and fails with a
    // NullPointerException only on the first get.
    this.contextProvider = contextProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.affiliateModelProvider = affiliateModelProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.configProvider = configProvider;
    this.tipOnCardReaderHelperProvider = tipOnCardReaderHelperProvider;
    this.readerEventBusWrapperProvider = readerEventBusWrapperProvider;
  }

  @Override
  public ReaderCoreManager get() {
    // Arguments are evaluated left to right, so the providers run in the listed order, starting
    // with contextProvider and ending with readerEventBusWrapperProvider. If one throws, the
    // providers after it are never called and no ReaderCoreManager is built.
    return newInstance(contextProvider.get(), readerPreferencesManagerProvider.get(), bluetoothHelperProvider.get(), analyticsTrackerProvider.get(), cardReaderHelperProvider.get(), affiliateModelProvider.get(), observabilityAdapterProvider.get(), permissionUtilsProvider.get(), remoteConfigProvider.get(), configProvider.get(), tipOnCardReaderHelperProvider.get(), readerEventBusWrapperProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same twelve providers in the same
   * order.
   */
  public static ReaderCoreManager_Factory create(Provider<Context> contextProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<AffiliateModel> affiliateModelProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<ConfigProvider> configProvider,
      Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
      Provider<ReaderEventBusWrapper> readerEventBusWrapperProvider) {
    return new ReaderCoreManager_Factory(contextProvider, readerPreferencesManagerProvider, bluetoothHelperProvider, analyticsTrackerProvider, cardReaderHelperProvider, affiliateModelProvider, observabilityAdapterProvider, permissionUtilsProvider, remoteConfigProvider, configProvider, tipOnCardReaderHelperProvider, readerEventBusWrapperProvider);
  }

  /**
   * The parameter order must match the ReaderCoreManager constructor exactly. Several parameters
   * could be confused if two types were ever made compatible, so keep get, create and this method
   * in the same order.
   */
  public static ReaderCoreManager newInstance(Context context,
      ReaderPreferencesManager readerPreferencesManager, BluetoothHelper bluetoothHelper,
      Analytics analyticsTracker, CardReaderHelper cardReaderHelper, AffiliateModel affiliateModel,
      ReaderObservabilityAdapterApi observabilityAdapter, PermissionUtils permissionUtils,
      RemoteConfig remoteConfig, ConfigProvider configProvider,
      TipOnCardReaderHelper tipOnCardReaderHelper, ReaderEventBusWrapper readerEventBusWrapper) {
    // Returns a new object on every call. Nothing is cached here.
    return new ReaderCoreManager(context, readerPreferencesManager, bluetoothHelper, analyticsTracker, cardReaderHelper, affiliateModel, observabilityAdapter, permissionUtils, remoteConfig, configProvider, tipOnCardReaderHelper, readerEventBusWrapper);
  }
}
