/*
 * Builds a new FirmwareDownloadController on each get from a single NetworkUtils provider, which
 * is stored by the constructor or by create and called only inside get.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.util.NetworkUtils;

import javax.inject.Provider;

public final class FirmwareDownloadController_Factory implements Provider<FirmwareDownloadController> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  public FirmwareDownloadController_Factory(Provider<NetworkUtils> networkUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public FirmwareDownloadController get() {
    // The NetworkUtils provider is called once per get. A provider that returns a shared instance
    // means every download controller uses that same NetworkUtils.
    return newInstance(networkUtilsProvider.get());
  }

  public static FirmwareDownloadController_Factory create(
      Provider<NetworkUtils> networkUtilsProvider) {
    return new FirmwareDownloadController_Factory(networkUtilsProvider);
  }

  public static FirmwareDownloadController newInstance(NetworkUtils networkUtils) {
    // Returns a new controller on every call. Nothing is cached here.
    return new FirmwareDownloadController(networkUtils);
  }
}
