/*
 * Supplies ShareImageHelper objects through the javax.inject Provider interface, building a new
 * one on each get() call from a CoroutinesDispatcherProvider pulled from the stored provider.
 */
package com.fenvevo.base.common.util;

import com.fenvevo.base.CoroutinesDispatcherProvider;

import javax.inject.Provider;

public final class ShareImageHelper_Factory implements Provider<ShareImageHelper> {
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public ShareImageHelper_Factory(Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public ShareImageHelper get() {
    // The dispatcher provider is fetched at every call rather than once in the constructor, so
    // each helper gets whatever that provider returns at that moment.
    return newInstance(coroutinesDispatcherProvider.get());
  }

  public static ShareImageHelper_Factory create(
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new ShareImageHelper_Factory(coroutinesDispatcherProvider);
  }

  public static ShareImageHelper newInstance(
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    return new ShareImageHelper(coroutinesDispatcherProvider);
  }
}
