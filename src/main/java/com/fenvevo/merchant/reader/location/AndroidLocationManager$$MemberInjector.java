package com.fenvevo.merchant.reader.location;

import de.e_2;

import ib.c_2;

import toothpick.Scope;

public final class AndroidLocationManager$$MemberInjector implements e_2<AndroidLocationManager> {
  @Override public void inject(AndroidLocationManager target, Scope scope) {
    target.mRemoteConfiguration = scope.a(c_2.class);
  }
}
