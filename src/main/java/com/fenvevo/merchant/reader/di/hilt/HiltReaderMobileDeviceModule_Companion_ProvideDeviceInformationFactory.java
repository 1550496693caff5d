/*
 * Dagger provider for DeviceInformation, built from a Context and the IdentityModel by the
 * companion method on HiltReaderMobileDeviceModule. Both inputs arrive as providers and are read
 * only inside get(), so the factory can be created before either dependency is ready; each get()
 * reads them again and calls the module method again, with no caching here.
 */
package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory implements Provider<DeviceInformation> {
  private final Provider<Context> contextProvider;

  private final Provider<IdentityModel> identityModelProvider;

  public HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory(
      Provider<Context> contextProvider, Provider<IdentityModel> identityModelProvider) {
    this.contextProvider = contextProvider;
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public DeviceInformation get() {
    return provideDeviceInformation(contextProvider.get(), identityModelProvider.get());
  }

  public static HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory create(
      Provider<Context> contextProvider, Provider<IdentityModel> identityModelProvider) {
    return new HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory(contextProvider, identityModelProvider);
  }

  public static DeviceInformation provideDeviceInformation(Context context,
      IdentityModel identityModel) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(HiltReaderMobileDeviceModule.Companion.provideDeviceInformation(context, identityModel));
  }
}
