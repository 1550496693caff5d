/*
 * Supplies AppExceptionModifier objects, which take no constructor arguments. A single shared
 * factory comes from create(), and each get() delegates to newInstance() to construct a new
 * modifier.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppExceptionModifier_Factory implements Provider {
  @Override
  public AppExceptionModifier get() {
    // Only the factory is shared; two get() calls return two distinct modifiers.
    return newInstance();
  }

  public static AppExceptionModifier_Factory create() {
    return InstanceHolder.instance();
  }

  public static AppExceptionModifier newInstance() {
    return new AppExceptionModifier();
  }

  // INSTANCE is created once, when this holder class is first initialized.
  public static final class InstanceHolder {
    private static final AppExceptionModifier_Factory INSTANCE = new AppExceptionModifier_Factory();

    private InstanceHolder() {}

    static AppExceptionModifier_Factory instance() {
      return INSTANCE;
    }
  }
}
