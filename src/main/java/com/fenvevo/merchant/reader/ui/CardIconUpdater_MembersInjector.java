/*
 * Sets CardIconUpdater's public mImageLoader field from an ImageLoader provider.
 */
package com.fenvevo.merchant.reader.ui;

import dagger.MembersInjector;

import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Provider;

public final class CardIconUpdater_MembersInjector implements MembersInjector<CardIconUpdater> {
  private final Provider<ImageLoader> mImageLoaderProvider;

  public CardIconUpdater_MembersInjector(Provider<ImageLoader> mImageLoaderProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<CardIconUpdater> create(
      Provider<ImageLoader> mImageLoaderProvider) {
    return new CardIconUpdater_MembersInjector(mImageLoaderProvider);
  }

  @Override
  public void injectMembers(CardIconUpdater instance) {
    // The provider is asked for a loader on each injection; whether it returns a shared instance
    // depends on the provider's binding.
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  /**
   * Lets a caller assign a loader it already holds directly, bypassing the provider.
   */
  public static void injectMImageLoader(CardIconUpdater instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
