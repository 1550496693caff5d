/*
 * Supplies NetworkModifier objects built with an Android Context. Each get() fetches the Context
 * from its provider right away and passes it through newInstance() to the constructor.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModifier_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public NetworkModifier_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkModifier get() {
    // The Context is resolved eagerly here, so any failure from its provider happens during get().
    return newInstance(contextProvider.get());
  }

  public static NetworkModifier_Factory create(Provider<Context> contextProvider) {
    return new NetworkModifier_Factory(contextProvider);
  }

  public static NetworkModifier newInstance(Context context) {
    return new NetworkModifier(context);
  }
}
