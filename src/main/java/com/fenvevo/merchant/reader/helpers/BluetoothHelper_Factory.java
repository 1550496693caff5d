/*
 * Builds a new BluetoothHelper from an Android Context and a ConfigProvider each time get() is
 * called, reading both providers at that moment and handing their values to newInstance.
 */
package com.fenvevo.merchant.reader.helpers;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class BluetoothHelper_Factory implements Provider<BluetoothHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigProvider> configProvider;

  public BluetoothHelper_Factory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public BluetoothHelper get() {
    // Both providers are asked again on each call, so whether the context and config are shared is
    // up to those providers.
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static BluetoothHelper_Factory create(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider) {
    return new BluetoothHelper_Factory(contextProvider, configProvider);
  }

  public static BluetoothHelper newInstance(Context context, ConfigProvider configProvider) {
    return new BluetoothHelper(context, configProvider);
  }
}
