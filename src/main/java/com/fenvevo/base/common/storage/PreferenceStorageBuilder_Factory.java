/*
 * A Provider that builds a fresh PreferenceStorageBuilder around the Context that contextProvider
 * supplies at the time get() is called.
 */
package com.fenvevo.base.common.storage;

import android.content.Context;

import javax.inject.Provider;

public final class PreferenceStorageBuilder_Factory implements Provider<PreferenceStorageBuilder> {
  private final Provider<Context> contextProvider;

  public PreferenceStorageBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferenceStorageBuilder_Factory create(Provider<Context> contextProvider) {
    return new PreferenceStorageBuilder_Factory(contextProvider);
  }

  public static PreferenceStorageBuilder newInstance(Context context) {
    return new PreferenceStorageBuilder(context);
  }

  @Override
  public PreferenceStorageBuilder get() {
    // A new builder is made on every call, with no instance kept between calls.
    return newInstance(contextProvider.get());
  }
}
