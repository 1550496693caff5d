/*
 * Supplies TaskScheduler to Dagger from HiltAuthModule.Companion.provideTaskScheduler, which takes
 * no inputs. Because the factory holds no state, create() always returns one shared instance. That
 * instance sits in a nested holder class, so it is built only when first requested, while each
 * get() still calls the module method again.
 */
package com.fenvevo.identity.auth.di;

import com.fenvevo.identity.auth.helper.TaskScheduler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltAuthModule_Companion_ProvideTaskSchedulerFactory implements Provider {
  @Override
  public TaskScheduler get() {
    return provideTaskScheduler();
  }

  public static HiltAuthModule_Companion_ProvideTaskSchedulerFactory create() {
    return InstanceHolder.instance();
  }

  public static TaskScheduler provideTaskScheduler() {
    return Preconditions.checkNotNullFromProvides(HiltAuthModule.Companion.provideTaskScheduler());
  }

  public static final class InstanceHolder {
    private static final HiltAuthModule_Companion_ProvideTaskSchedulerFactory INSTANCE = new HiltAuthModule_Companion_ProvideTaskSchedulerFactory();

    private InstanceHolder() {
    }

    static HiltAuthModule_Companion_ProvideTaskSchedulerFactory instance() {
      return INSTANCE;
    }
  }
}
