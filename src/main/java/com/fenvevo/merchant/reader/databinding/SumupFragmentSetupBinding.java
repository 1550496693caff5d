/*
 * Binds the sumup_fragment_setup layout, which has two LinearLayout containers and two guidelines
 * that may be absent. The inflate overloads create the tree and hand it to bind, which requires
 * both containers and throws, naming the first one it cannot find. The guidelines are stored as
 * found, possibly null. Unlike a typed root, the root here is kept as a plain View, so bind
 * accepts any root class.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupFragmentSetupBinding implements ViewBinding {
  /**
   * Plain View with no cast in bind, so no root type can make bind throw ClassCastException.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerInstructions;

  /**
   * Callers must check for null before using it, because bind stores whatever the lookup returned.
   */
  @Nullable
  public final Guideline guidelineLeft;

  @Nullable
  public final Guideline guidelineRight;

  private SumupFragmentSetupBinding(@NonNull View rootView,
      @NonNull LinearLayout containerButtons, @NonNull LinearLayout containerInstructions,
      @Nullable Guideline guidelineLeft, @Nullable Guideline guidelineRight) {
    this.rootView = rootView;
    this.containerButtons = containerButtons;
    this.containerInstructions = containerInstructions;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without inflater-made layout params until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only decides the root's layout params type.
    View root = inflater.inflate(R.layout.sumup_fragment_setup, parent, false);
    // A true flag needs a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentSetupBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    // The guidelines are optional and may be null.
    int id;
    missingId: {
      // findChildViewById searches below the root, so if the root is not a ViewGroup every lookup
      // returns null and container_buttons is reported first.
      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_instructions;
      LinearLayout containerInstructions = ViewBindings.findChildViewById(rootView, id);
      if (containerInstructions == null) {
        break missingId;
      }

      // These lookups do not set id, which stays R.id.container_instructions, but no break follows
      // them, so it is never reported.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guideline_left);

      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guideline_right);

      return new SumupFragmentSetupBinding(rootView, containerButtons, containerInstructions,
          guidelineLeft, guidelineRight);
    }
    // Example: if container_instructions is absent, id is R.id.container_instructions, and the
    // message ends in id/container_instructions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
