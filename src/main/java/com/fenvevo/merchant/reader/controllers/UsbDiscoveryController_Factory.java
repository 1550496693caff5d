/*
 * Supplies UsbDiscoveryController instances through javax.inject.Provider. get() resolves the OS
 * utilities and Solo USB identifier providers and passes them to newInstance, which calls the
 * injected constructor; create only stores the providers.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Provider;

public final class UsbDiscoveryController_Factory implements Provider<UsbDiscoveryController> {
  private final Provider<ReaderOSUtils> readerOsUtilsProvider;

  private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

  public UsbDiscoveryController_Factory(Provider<ReaderOSUtils> readerOsUtilsProvider,
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider) {
    this.readerOsUtilsProvider = readerOsUtilsProvider;
    this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
  }

  @Override
  public UsbDiscoveryController get() {
    // Each call builds a new controller, and that constructor immediately reads the connected USB
    // device, so get() has that side effect.
    return newInstance(readerOsUtilsProvider.get(), soloUsbIdentifierProvider.get());
  }

  public static UsbDiscoveryController_Factory create(
      Provider<ReaderOSUtils> readerOsUtilsProvider,
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider) {
    return new UsbDiscoveryController_Factory(readerOsUtilsProvider, soloUsbIdentifierProvider);
  }

  public static UsbDiscoveryController newInstance(ReaderOSUtils readerOsUtils,
      SoloUsbIdentifier soloUsbIdentifier) {
    return new UsbDiscoveryController(readerOsUtils, soloUsbIdentifier);
  }
}
