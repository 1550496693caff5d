/*
 * Builds an ImageLoader for Dagger by passing a Context and an OkHttpClient to
 * DaggerSDKSingletonModule.Companion.provideImageLoader. Dependency-free factories share a single
 * instance, but this one holds its two upstream providers, so create() makes a new factory on each
 * call.
 */
package com.fenvevo.merchant.reader.di.dagger.modules;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory implements Provider<ImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // Each get() pulls values from both providers and calls the companion again. This class caches
    // nothing, so any sharing of one ImageLoader has to come from the providers or the component.
    return provideImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  public static ImageLoader provideImageLoader(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(DaggerSDKSingletonModule.Companion.provideImageLoader(context, okHttpClient));
  }
}
