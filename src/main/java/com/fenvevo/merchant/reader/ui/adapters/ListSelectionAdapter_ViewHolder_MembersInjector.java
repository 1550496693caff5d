/*
 * Injects the ImageLoader field of a ListSelectionAdapter.ViewHolder. Each injectMembers call asks
 * the stored Provider once and writes the result straight onto the holder through the static
 * injectMImageLoader.
 */
package com.fenvevo.merchant.reader.ui.adapters;

import dagger.MembersInjector;

import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Provider;

public final class ListSelectionAdapter_ViewHolder_MembersInjector implements MembersInjector<ListSelectionAdapter.ViewHolder> {
  private final Provider<ImageLoader> mImageLoaderProvider;

  public ListSelectionAdapter_ViewHolder_MembersInjector(
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  @Override
  public void injectMembers(ListSelectionAdapter.ViewHolder instance) {
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  public static MembersInjector<ListSelectionAdapter.ViewHolder> create(
      Provider<ImageLoader> mImageLoaderProvider) {
    return new ListSelectionAdapter_ViewHolder_MembersInjector(mImageLoaderProvider);
  }

  /**
   * Assigns without a null check. It can also be called alone to set the loader on a holder
   * without constructing the injector.
   */
  public static void injectMImageLoader(ListSelectionAdapter.ViewHolder instance,
      ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
