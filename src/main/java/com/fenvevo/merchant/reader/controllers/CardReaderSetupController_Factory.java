/*
 * Builds CardReaderSetupController objects from eleven providers. It is the widest wiring point
 * among these controllers. The constructor or create stores the providers unresolved. get calls
 * every provider once, in argument order, and passes the values to newInstance, which calls the
 * controller's constructor. Two of the dependencies are themselves controllers: a
 * UsbDiscoveryController and a CardReaderBTSmartDiscoveryController, the second of which
 * CardReaderBTSmartDiscoveryController_Factory can produce. So each get may also build those
 * controllers and, through them, their own dependencies, depending on how the supplied providers
 * behave.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Provider;

/**
 * State is limited to eleven final provider references. Nothing is cached between calls to get.
 */
public final class CardReaderSetupController_Factory implements Provider<CardReaderSetupController> {
  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  /**
   * The field is named qualityEventHandlerProvider, but it supplies a
   * ReaderQualityIndicatorEventHandler, the same type that other factories here name
   * readerQualityIndicatorEventHandlerProvider.
   */
  private final Provider<ReaderQualityIndicatorEventHandler> qualityEventHandlerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Both discovery controllers are resolved on every get, even if a setup flow ends up using only
   * one connection type.
   */
  private final Provider<UsbDiscoveryController> usbDiscoveryControllerProvider;

  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

  /**
   * This provider may build a discovery controller that itself needs a ReaderCoreManager. The
   * setup controller also receives a ReaderCoreManager directly from readerCoreManagerProvider, so
   * the two may or may not be the same instance.
   */
  private final Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;

  public CardReaderSetupController_Factory(Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<ReaderQualityIndicatorEventHandler> qualityEventHandlerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UsbDiscoveryController> usbDiscoveryControllerProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider) {
    // Providers are stored without checks. A null one fails only when get reaches it.
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.readerConfigurationModelProvider = readerConfigurationModelProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.qualityEventHandlerProvider = qualityEventHandlerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.usbDiscoveryControllerProvider = usbDiscoveryControllerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.cardReaderBTSmartDiscoveryControllerProvider = cardReaderBTSmartDiscoveryControllerProvider;
  }

  @Override
  public CardReaderSetupController get() {
    // The eleven providers are called left to right, from bluetoothHelperProvider to
    // cardReaderBTSmartDiscoveryControllerProvider. An exception from any of them stops the ones
    // after it and leaves no controller built.
    return newInstance(bluetoothHelperProvider.get(), readerCoreManagerProvider.get(), readerConfigurationModelProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get(), qualityEventHandlerProvider.get(), locationManagerProvider.get(), usbDiscoveryControllerProvider.get(), analyticsTrackerProvider.get(), observabilityAdapterProvider.get(), cardReaderBTSmartDiscoveryControllerProvider.get());
  }

  public static CardReaderSetupController_Factory create(
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<ReaderConfigurationModel> readerConfigurationModelProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<ReaderQualityIndicatorEventHandler> qualityEventHandlerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UsbDiscoveryController> usbDiscoveryControllerProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider) {
    // Gives the same result as the constructor with the same eleven providers.
    return new CardReaderSetupController_Factory(bluetoothHelperProvider, readerCoreManagerProvider, readerConfigurationModelProvider, cardReaderHelperProvider, readerPreferencesManagerProvider, qualityEventHandlerProvider, locationManagerProvider, usbDiscoveryControllerProvider, analyticsTrackerProvider, observabilityAdapterProvider, cardReaderBTSmartDiscoveryControllerProvider);
  }

  /**
   * The parameter order has to line up with the CardReaderSetupController constructor. With eleven
   * parameters of distinct types, a mismatch would fail to compile rather than silently swap
   * values.
   */
  public static CardReaderSetupController newInstance(BluetoothHelper bluetoothHelper,
      ReaderCoreManager readerCoreManager, ReaderConfigurationModel readerConfigurationModel,
      CardReaderHelper cardReaderHelper, ReaderPreferencesManager readerPreferencesManager,
      ReaderQualityIndicatorEventHandler qualityEventHandler, LocationManager locationManager,
      UsbDiscoveryController usbDiscoveryController, Analytics analyticsTracker,
      ReaderObservabilityAdapterApi observabilityAdapter,
      CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController) {
    // Returns a new controller on each call.
    return new CardReaderSetupController(bluetoothHelper, readerCoreManager, readerConfigurationModel, cardReaderHelper, readerPreferencesManager, qualityEventHandler, locationManager, usbDiscoveryController, analyticsTracker, observabilityAdapter, cardReaderBTSmartDiscoveryController);
  }
}
