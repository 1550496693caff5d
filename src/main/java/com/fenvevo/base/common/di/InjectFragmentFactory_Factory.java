/*
 * Builds InjectFragmentFactory objects from a map that pairs each Fragment class with a provider
 * of that fragment. get resolves the map from its own provider and passes it to the constructor
 * through newInstance.
 */
package com.fenvevo.base.common.di;

import androidx.fragment.app.Fragment;

import java.util.Map;

import javax.inject.Provider;

public final class InjectFragmentFactory_Factory implements Provider<InjectFragmentFactory> {
  private final Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> providerMapProvider;

  public InjectFragmentFactory_Factory(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public InjectFragmentFactory get() {
    // A new InjectFragmentFactory is constructed on every call, and this class keeps no instance
    // of it.
    return newInstance(providerMapProvider.get());
  }

  public static InjectFragmentFactory_Factory create(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> providerMapProvider) {
    return new InjectFragmentFactory_Factory(providerMapProvider);
  }

  public static InjectFragmentFactory newInstance(
      Map<Class<? extends Fragment>, Provider<Fragment>> providerMap) {
    return new InjectFragmentFactory(providerMap);
  }
}
