/*
 * Supplies AuthErrorHelper to Dagger by calling its no-argument constructor on each get(). The
 * stateless factory itself is one shared instance, held in InstanceHolder and created on first
 * use.
 */
package com.fenvevo.identity.auth.helper;

import javax.inject.Provider;

public final class AuthErrorHelper_Factory implements Provider {
  @Override
  public AuthErrorHelper get() {
    return newInstance();
  }

  public static AuthErrorHelper_Factory create() {
    return InstanceHolder.instance();
  }

  public static AuthErrorHelper newInstance() {
    return new AuthErrorHelper();
  }

  public static final class InstanceHolder {
    private static final AuthErrorHelper_Factory INSTANCE = new AuthErrorHelper_Factory();

    private InstanceHolder() {
    }

    static AuthErrorHelper_Factory instance() {
      return INSTANCE;
    }
  }
}
