package com.fenvevo.merchant.reader.ui;

import ad.ScheduleGridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Provider;

public final class CardIconUpdater_MembersInjector implements ScheduleGridView<CardIconUpdater> {
  private final Provider<ImageLoader> mImageLoaderProvider;

  public CardIconUpdater_MembersInjector(Provider<ImageLoader> mImageLoaderProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static ScheduleGridView<CardIconUpdater> create(
      Provider<ImageLoader> mImageLoaderProvider) {
    return new CardIconUpdater_MembersInjector(mImageLoaderProvider);
  }

  @Override
  public void injectMembers(CardIconUpdater instance) {
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  public static void injectMImageLoader(CardIconUpdater instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
