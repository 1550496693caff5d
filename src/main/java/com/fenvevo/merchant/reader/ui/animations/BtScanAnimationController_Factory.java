/*
 * Supplies BtScanAnimationController instances for dependency injection: get pulls a Context from
 * the held provider on every call and passes it to newInstance, so each call builds a new
 * controller.
 */
package com.fenvevo.merchant.reader.ui.animations;

import android.content.Context;

import javax.inject.Provider;

public final class BtScanAnimationController_Factory implements Provider {
   private final Provider<Context> contextProvider;

   public BtScanAnimationController_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public BtScanAnimationController get() {
      return newInstance(this.contextProvider.get());
   }

   public static BtScanAnimationController_Factory create(Provider<Context> provider) {
      return new BtScanAnimationController_Factory(provider);
   }

   /**
    * Static so a controller can be built from a ready Context without going through a provider.
    */
   public static BtScanAnimationController newInstance(Context context) {
      return new BtScanAnimationController(context);
   }
}
