/*
 * Binds the reader-reset instruction layout: a RelativeLayout root containing a ParallaxViewPager
 * and a LinearLayout named containerDots. Both inflate overloads end in bind. bind requires both
 * children and throws if either is missing, so a built binding never holds null.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.ParallaxViewPager;

public final class SumupInstructionAirReaderResetBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout containerDots;

  public final ParallaxViewPager pager;

  private SumupInstructionAirReaderResetBinding(RelativeLayout rootView,
      LinearLayout containerDots, ParallaxViewPager pager) {
    this.rootView = rootView;
    this.containerDots = containerDots;
    this.pager = pager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SumupInstructionAirReaderResetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupInstructionAirReaderResetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, which it casts to RelativeLayout.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sumup_instruction_air_reader_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupInstructionAirReaderResetBinding bind(View rootView) {
    int id;
    // A break skips the return and lands on the error code, with id holding the lookup that
    // failed. For example, id is R.id.pager when container_dots was found but the pager was not.
    missingId: {
      id = R.id.container_dots;
      LinearLayout containerDots = ViewBindings.findChildViewById(rootView, id);
      if (containerDots == null) {
        break missingId;
      }

      id = R.id.pager;
      ParallaxViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new SumupInstructionAirReaderResetBinding((RelativeLayout) rootView, containerDots,
          pager);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
