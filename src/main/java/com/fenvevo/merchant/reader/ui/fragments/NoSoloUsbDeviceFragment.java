/*
 * A connect-screen variant that shows a warning: a notify-coloured circle behind a warning icon, a
 * status text from resources, and a close button added to the parent's view. The three getters
 * override the status image and text that the parent displays.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.util.DrawableUtils;

public class NoSoloUsbDeviceFragment extends PinPlusGenericConnectFragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = super.onCreateView(inflater, container, savedInstanceState);
      // Inflates the close button straight into the parent's root view, which must be a ViewGroup
      // or the cast fails.
      this.getLayoutInflater(savedInstanceState).inflate(R.layout.sumup_button_close, (ViewGroup)view);
      return view;
   }

   @Override
   public Drawable getStatusImageBackground() {
      // The circle drawable is tinted with the theme's notify colour attribute, not a fixed
      // colour.
      return DrawableUtils.getColoredDrawable(this.getContext(), R.drawable.generic_circle, com.fenvevo.designlib.circuitui.R.attr.sumupColorNotify);
   }

   @Override
   public Drawable getStatusImageIcon() {
      return AppCompatResources.getDrawable(this.requireContext(), R.drawable.sumup_vector_warning);
   }

   @Override
   public String getStatusText() {
      return this.getString(R.string.sumup_no_air_usb_device);
   }
}
