/*
 * Wraps the sumup_fragment_pinplus_overlay_page layout so callers reach its frame, three images
 * and text view through typed final fields instead of repeated lookups. Both inflate overloads end
 * in bind, which resolves each required child by ID. It then either builds an instance through the
 * private constructor or throws, naming the first view it could not find. getRoot hands back the
 * same view that bind received, ready to be returned as a fragment's content view.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupFragmentPinplusOverlayPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose RelativeLayout return type is backed by
   * the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerPinplusBack;

  @NonNull
  public final ImageView ivPinplusBack;

  @NonNull
  public final ImageView ivPinplusBackground;

  @NonNull
  public final ImageView ivPinplusFront;

  @NonNull
  public final TextView tvOverlay;

  private SumupFragmentPinplusOverlayPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerPinplusBack, @NonNull ImageView ivPinplusBack,
      @NonNull ImageView ivPinplusBackground, @NonNull ImageView ivPinplusFront,
      @NonNull TextView tvOverlay) {
    this.rootView = rootView;
    this.containerPinplusBack = containerPinplusBack;
    this.ivPinplusBack = ivPinplusBack;
    this.ivPinplusBackground = ivPinplusBackground;
    this.ivPinplusFront = ivPinplusFront;
    this.tvOverlay = tvOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentPinplusOverlayPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_*
    // attributes on the layout's root element take effect only once some parent later adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentPinplusOverlayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed only so the root gets layout
    // params of the parent's type, and any attaching is done by the next step.
    View root = inflater.inflate(R.layout.sumup_fragment_pinplus_overlay_page, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentPinplusOverlayPageBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container_pinplus_back;
      FrameLayout containerPinplusBack = ViewBindings.findChildViewById(rootView, id);
      if (containerPinplusBack == null) {
        break missingId;
      }

      id = R.id.iv_pinplus_back;
      ImageView ivPinplusBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPinplusBack == null) {
        break missingId;
      }

      id = R.id.iv_pinplus_background;
      ImageView ivPinplusBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPinplusBackground == null) {
        break missingId;
      }

      id = R.id.iv_pinplus_front;
      ImageView ivPinplusFront = ViewBindings.findChildViewById(rootView, id);
      if (ivPinplusFront == null) {
        break missingId;
      }

      id = R.id.tv_overlay;
      TextView tvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with ClassCastException,
      // and only after all five children were found.
      return new SumupFragmentPinplusOverlayPageBinding((RelativeLayout) rootView,
          containerPinplusBack, ivPinplusBack, ivPinplusBackground, ivPinplusFront, tvOverlay);
    }
    // id still holds the ID of the lookup that failed. For example, if iv_pinplus_back is absent,
    // the message ends in id/iv_pinplus_back, and later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
