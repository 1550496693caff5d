/*
 * Builds PermissionUtils for the toothpick scope: each createInstance call makes a new instance
 * and then fills its injected fields from the given scope. No scope or singleton annotation is
 * reported, so nothing is cached and the caller's scope is used unchanged.
 */
package com.fenvevo.merchant.reader.util;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PermissionUtils$$Factory implements Factory<PermissionUtils> {

  private MemberInjector<PermissionUtils> memberInjector = new PermissionUtils$$MemberInjector();

  @Override public PermissionUtils createInstance(Scope scope) {
    scope = getTargetScope(scope);
    PermissionUtils permissionUtils = new PermissionUtils();
    // The object is returned only after its fields are set, because its request methods
    // dereference them.
    memberInjector.inject(permissionUtils, scope);
    return permissionUtils;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}
