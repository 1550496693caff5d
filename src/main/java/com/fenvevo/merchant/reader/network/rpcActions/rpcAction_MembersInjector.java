package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.base.common.location.LocationManager;

public final class rpcAction_MembersInjector {

  private rpcAction_MembersInjector() {
  }

  public static void injectMLocationManager(rpcAction instance, LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }
}
