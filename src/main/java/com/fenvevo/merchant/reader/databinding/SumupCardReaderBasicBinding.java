/*
 * Binds a layout with a ConstraintLayout root holding a MaterialCardView, an image and two text
 * views. bind resolves the children by id in a fixed order and stops at the first missing one,
 * throwing with its resource name. The root is also exposed as containerReaderNotSaved, so one
 * view is reachable through two fields.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;

public final class SumupCardReaderBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardBasic;

  /**
   * This is the same object as the root; bind assigns it from rootView rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout containerReaderNotSaved;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private SumupCardReaderBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBasic,
      @NonNull ConstraintLayout containerReaderNotSaved, @NonNull ImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardBasic = cardBasic;
    this.containerReaderNotSaved = containerReaderNotSaved;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupCardReaderBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupCardReaderBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params. Attaching is done separately, so bind
    // always receives this layout's root.
    View root = inflater.inflate(R.layout.sumup_card_reader_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupCardReaderBasicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was
    // absent. Example: if iv_icon and tv_title are both missing, the search stops at iv_icon and
    // only that name is reported.
    missingId: {
      id = R.id.card_basic;
      MaterialCardView cardBasic = ViewBindings.findChildViewById(rootView, id);
      if (cardBasic == null) {
        break missingId;
      }

      // There is no lookup and no id update here. This cast of the root cannot break out; it can
      // only throw ClassCastException.
      ConstraintLayout containerReaderNotSaved = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SumupCardReaderBasicBinding((ConstraintLayout) rootView, cardBasic,
          containerReaderNotSaved, ivIcon, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
