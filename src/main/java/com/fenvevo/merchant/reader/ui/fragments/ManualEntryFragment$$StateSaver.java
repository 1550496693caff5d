/*
 * Saves and restores the mScreenData field of a ManualEntryFragment, or a subclass, for the
 * StateSaver library, storing it in the Bundle as a Serializable under the key "mScreenData".
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;

import java.util.HashMap;

public class ManualEntryFragment$$StateSaver<T extends ManualEntryFragment> extends Injector.Object<T> {
   private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
   private static final InjectionHelper HELPER;

   static {
      HELPER = new InjectionHelper("com.fenvevo.merchant.reader.ui.fragments.ManualEntryFragment$$StateSaver", BUNDLERS);
   }

   @Override
   public void restore(T target, Bundle state) {
      // The key must match the one used in save. The value is cast back to Screen, so anything
      // else stored under that key throws ClassCastException.
      java.lang.Object screenData = HELPER.getSerializable(state, "mScreenData");
      target.mScreenData = (Screen)screenData;
   }

   @Override
   public void save(T target, Bundle state) {
      InjectionHelper helper = HELPER;
      // Writes directly to the public field, so the field must stay accessible from this class.
      Screen screenData = target.mScreenData;
      helper.putSerializable(state, "mScreenData", screenData);
   }
}
