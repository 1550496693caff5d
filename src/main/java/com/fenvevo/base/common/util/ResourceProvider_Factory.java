/*
 * A Provider that builds a new ResourceProvider around the Context taken from contextProvider each
 * time get() is called.
 */
package com.fenvevo.base.common.util;

import android.content.Context;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Provider<ResourceProvider> {
  private final Provider<Context> contextProvider;

  public ResourceProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ResourceProvider_Factory create(Provider<Context> contextProvider) {
    return new ResourceProvider_Factory(contextProvider);
  }

  public static ResourceProvider newInstance(Context context) {
    return new ResourceProvider(context);
  }

  @Override
  public ResourceProvider get() {
    // The Context is fetched on every call, and each call returns a separate instance.
    return newInstance(contextProvider.get());
  }
}
