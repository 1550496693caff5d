/*
 * Binds the setup pager layout to a holder exposing its steps container and its pager view. Both
 * inflate overloads funnel into bind, which resolves the two children in a fixed order and throws,
 * naming the resource, at the first one it cannot find. The root is exposed as a RelativeLayout,
 * so the layout's root must be of that type or bind fails with ClassCastException once both
 * children are found.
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
import com.fenvevo.merchant.reader.ui.views.SetupPagerView;

public final class SumupInstructionSetupPagerBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout containerSteps;

  public final SetupPagerView setupPager;

  private SumupInstructionSetupPagerBinding(RelativeLayout rootView,
      LinearLayout containerSteps, SetupPagerView setupPager) {
    this.rootView = rootView;
    this.containerSteps = containerSteps;
    this.setupPager = setupPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SumupInstructionSetupPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout parameters, then adds the view
   * itself when asked; a null parent with attachToParent true fails at addView.
   */
  public static SumupInstructionSetupPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_instruction_setup_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupInstructionSetupPagerBinding bind(View rootView) {
    // A missing required child leaves the block; its id is then reported.
    int id;
    missingId: {
      // The steps container is checked first: if both children are missing, id still holds
      // container_steps when the block is left, so the message names only that one.
      id = R.id.container_steps;
      LinearLayout containerSteps = ViewBindings.findChildViewById(rootView, id);
      if (containerSteps == null) {
        break missingId;
      }

      id = R.id.setup_pager;
      SetupPagerView setupPager = ViewBindings.findChildViewById(rootView, id);
      if (setupPager == null) {
        break missingId;
      }

      // setupPager has the app's own view type, so the id must sit on a SetupPagerView or the
      // assignment above fails at runtime with a ClassCastException.
      return new SumupInstructionSetupPagerBinding((RelativeLayout) rootView, containerSteps,
          setupPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
