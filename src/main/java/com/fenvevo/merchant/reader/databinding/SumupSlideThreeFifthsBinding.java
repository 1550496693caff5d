/*
 * Wraps a slide layout in a holder that exposes its image, title and subtitle views under a
 * LinearLayout root. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * the image, subtitle and title in that order. It throws on the first view that is absent, and
 * builds the holder only when all three are present.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupSlideThreeFifthsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView slideImage;

  public final TextView slideSubtitle;

  public final TextView slideTitle;

  private SumupSlideThreeFifthsBinding(LinearLayout rootView,
      ImageView slideImage, TextView slideSubtitle, TextView slideTitle) {
    this.rootView = rootView;
    this.slideImage = slideImage;
    this.slideSubtitle = slideSubtitle;
    this.slideTitle = slideTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SumupSlideThreeFifthsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it. The
   * inflater itself is passed false.
   */
  public static SumupSlideThreeFifthsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_slide_three_fifths, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No cast happens until the constructor call. A root that is not a LinearLayout but has all
   * three children throws ClassCastException there, after the lookups.
   */
  public static SumupSlideThreeFifthsBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The subtitle is checked before the title, so the subtitle is reported when both are missing.
    // For example, if slide_image exists and slide_subtitle and slide_title are absent, id is
    // R.id.slide_subtitle at the break.
    missingId: {
      id = R.id.slide_image;
      ImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      id = R.id.slide_subtitle;
      TextView slideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (slideSubtitle == null) {
        break missingId;
      }

      id = R.id.slide_title;
      TextView slideTitle = ViewBindings.findChildViewById(rootView, id);
      if (slideTitle == null) {
        break missingId;
      }

      return new SumupSlideThreeFifthsBinding((LinearLayout) rootView, slideImage, slideSubtitle,
          slideTitle);
    }
    // The exception message uses the readable "package:id/name" form of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
