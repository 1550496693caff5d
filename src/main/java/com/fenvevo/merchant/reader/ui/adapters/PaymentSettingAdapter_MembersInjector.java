/*
 * Injects the ImageLoader field of a PaymentSettingAdapter. Each injectMembers call asks the
 * stored Provider once and writes the result directly onto the adapter field, which therefore
 * cannot be private.
 */
package com.fenvevo.merchant.reader.ui.adapters;

import dagger.MembersInjector;

import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Provider;

public final class PaymentSettingAdapter_MembersInjector implements MembersInjector<PaymentSettingAdapter> {
  private final Provider<ImageLoader> mImageLoaderProvider;

  public PaymentSettingAdapter_MembersInjector(Provider<ImageLoader> mImageLoaderProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  /**
   * Each call invokes get() again, so injecting the same adapter a second time replaces its
   * current loader.
   */
  @Override
  public void injectMembers(PaymentSettingAdapter instance) {
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  public static MembersInjector<PaymentSettingAdapter> create(
      Provider<ImageLoader> mImageLoaderProvider) {
    return new PaymentSettingAdapter_MembersInjector(mImageLoaderProvider);
  }

  public static void injectMImageLoader(PaymentSettingAdapter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
