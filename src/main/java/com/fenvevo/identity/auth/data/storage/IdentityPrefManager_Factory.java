/*
 * Builds IdentityPrefManager instances for Dagger from three providers: a Context, a
 * FreshAuthStateProvider and a Gson. Each get() pulls a value from every provider and passes them
 * to newInstance, which calls the constructor. Whether the manager or its inputs are shared
 * therefore depends on how the bound providers are scoped.
 */
package com.fenvevo.identity.auth.data.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvevo.identity.auth.helper.FreshAuthStateProvider;

import javax.inject.Provider;

public final class IdentityPrefManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<FreshAuthStateProvider> freshAuthStateProvider;

  private final Provider<Gson> gsonProvider;

  public IdentityPrefManager_Factory(Provider<Context> contextProvider,
      Provider<FreshAuthStateProvider> freshAuthStateProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.freshAuthStateProvider = freshAuthStateProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IdentityPrefManager get() {
    // The providers are resolved in the constructor's parameter order, and all three are resolved
    // again on every call.
    return newInstance(contextProvider.get(), freshAuthStateProvider.get(), gsonProvider.get());
  }

  public static IdentityPrefManager_Factory create(Provider<Context> contextProvider,
      Provider<FreshAuthStateProvider> freshAuthStateProvider, Provider<Gson> gsonProvider) {
    return new IdentityPrefManager_Factory(contextProvider, freshAuthStateProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the manager without going through
   * any provider.
   */
  public static IdentityPrefManager newInstance(Context context,
      FreshAuthStateProvider freshAuthStateProvider, Gson gson) {
    return new IdentityPrefManager(context, freshAuthStateProvider, gson);
  }
}
