/*
 * Binds one option item to a holder with a checkmark, an image, a card, an inner layout and three
 * texts (name, subtitle and section title). The inflate overloads build the item and pass it to
 * bind, which checks all seven children in a fixed order and throws, with the resource name, at
 * the first one missing. A returned holder has no null fields, and its root is a LinearLayout,
 * distinct from the inner optionLayout.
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

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;

public final class SumupItemOptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivOptionCheckmark;

  public final ImageView ivOptionImage;

  public final MaterialCardView optionCardView;

  /**
   * A separate LinearLayout found below the root, not the root itself, since the lookup searches
   * only the root's descendants.
   */
  public final LinearLayout optionLayout;

  public final TextView tvOptionName;

  public final TextView tvOptionSubtitle;

  public final TextView tvSectionTitle;

  private SumupItemOptionBinding(LinearLayout rootView,
      ImageView ivOptionCheckmark, ImageView ivOptionImage,
      MaterialCardView optionCardView, LinearLayout optionLayout,
      TextView tvOptionName, TextView tvOptionSubtitle,
      TextView tvSectionTitle) {
    this.rootView = rootView;
    this.ivOptionCheckmark = ivOptionCheckmark;
    this.ivOptionImage = ivOptionImage;
    this.optionCardView = optionCardView;
    this.optionLayout = optionLayout;
    this.tvOptionName = tvOptionName;
    this.tvOptionSubtitle = tvOptionSubtitle;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SumupItemOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only supplies layout parameters and receives the
   * view afterwards when attachToParent is true, so a null parent is allowed only with false.
   */
  public static SumupItemOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupItemOptionBinding bind(View rootView) {
    // A missing required child leaves the block; its id is then reported.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds the id of the child
      // that was not found.
      id = R.id.iv_option_checkmark;
      ImageView ivOptionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionCheckmark == null) {
        break missingId;
      }

      id = R.id.iv_option_image;
      ImageView ivOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionImage == null) {
        break missingId;
      }

      // For example, with both images found and the card missing, the block is left here, id holds
      // option_card_view, and the four later lookups never run.
      id = R.id.option_card_view;
      MaterialCardView optionCardView = ViewBindings.findChildViewById(rootView, id);
      if (optionCardView == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.tv_option_name;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      id = R.id.tv_option_subtitle;
      TextView tvOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSubtitle == null) {
        break missingId;
      }

      // Section title is checked last, so it is reported only when all six earlier children were
      // found.
      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException otherwise, after all
      // seven children were found.
      return new SumupItemOptionBinding((LinearLayout) rootView, ivOptionCheckmark, ivOptionImage,
          optionCardView, optionLayout, tvOptionName, tvOptionSubtitle, tvSectionTitle);
    }
    // The message carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
