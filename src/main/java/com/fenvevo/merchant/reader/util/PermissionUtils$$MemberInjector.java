/*
 * Fills the two injected public fields of PermissionUtils from the scope; the factory calls this
 * right after construction.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.helpers.PermissionDialogHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PermissionUtils$$MemberInjector implements MemberInjector<PermissionUtils> {

  @Override public void inject(PermissionUtils target, Scope scope) {
    // Both lookups go through the scope passed in, so that scope must be able to provide these two
    // types.
    target.mPermissionDialogHelper = scope.getInstance(PermissionDialogHelper.class);
    target.mIdentityAuthLoginFeatureFlag = scope.getInstance(IdentityAuthLoginFeatureFlag.class);
  }

}
