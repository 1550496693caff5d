/*
 * Supplies SoloUsbIdentifier objects built from an Android Context, the system UsbManager and
 * FeatureUtils. get() resolves all three providers on each call and hands their values to
 * newInstance.
 */
package com.fenvevo.merchant.reader.helpers;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.fenvevo.base.common.featureflag.FeatureUtils;

import javax.inject.Provider;

public final class SoloUsbIdentifier_Factory implements Provider<SoloUsbIdentifier> {
  private final Provider<Context> contextProvider;

  /**
   * This field is called managerProvider, but create() names the same argument usbManagerProvider
   * and passes it through unchanged.
   */
  private final Provider<UsbManager> managerProvider;

  private final Provider<FeatureUtils> featureUtilsProvider;

  public SoloUsbIdentifier_Factory(Provider<Context> contextProvider,
      Provider<UsbManager> managerProvider, Provider<FeatureUtils> featureUtilsProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.featureUtilsProvider = featureUtilsProvider;
  }

  @Override
  public SoloUsbIdentifier get() {
    // UsbManager arrives through its own provider instead of being obtained from the Context here,
    // so newInstance accepts whatever UsbManager the caller passes.
    return newInstance(contextProvider.get(), managerProvider.get(), featureUtilsProvider.get());
  }

  public static SoloUsbIdentifier_Factory create(Provider<Context> contextProvider,
      Provider<UsbManager> usbManagerProvider, Provider<FeatureUtils> featureUtilsProvider) {
    return new SoloUsbIdentifier_Factory(contextProvider, usbManagerProvider, featureUtilsProvider);
  }

  public static SoloUsbIdentifier newInstance(Context context, UsbManager usbManager,
      FeatureUtils featureUtils) {
    return new SoloUsbIdentifier(context, usbManager, featureUtils);
  }
}
