/*
 * Binds a reader list item to a holder with its icon, name text, inner container and the card it
 * sits in. bind checks the icon and container, takes the card from the root itself, then checks
 * the name, throwing with the first missing resource name. The inflate overloads build the item
 * and defer to bind, so every field of a returned holder is set.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;

public final class SumupItemReaderBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ImageView ivReaderIcon;

  public final ConstraintLayout readerItemContainer;

  /**
   * Always the same object as rootView, so the root is reachable both through this field and
   * through getRoot.
   */
  public final MaterialCardView readerItemRoot;

  public final TextView tvReaderName;

  private SumupItemReaderBinding(MaterialCardView rootView,
      ImageView ivReaderIcon, ConstraintLayout readerItemContainer,
      MaterialCardView readerItemRoot, TextView tvReaderName) {
    this.rootView = rootView;
    this.ivReaderIcon = ivReaderIcon;
    this.readerItemContainer = readerItemContainer;
    this.readerItemRoot = readerItemRoot;
    this.tvReaderName = tvReaderName;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static SumupItemReaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; the view is added afterwards when
   * attachToParent is true, which requires the parent to be non-null.
   */
  public static SumupItemReaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_item_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupItemReaderBinding bind(View rootView) {
    // A missing required child leaves the block; its id is then reported.
    int id;
    missingId: {
      // With the icon missing the block is left at once, id holds iv_reader_icon, and the root is
      // never cast, so the message names the icon whatever the root type.
      id = R.id.iv_reader_icon;
      ImageView ivReaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReaderIcon == null) {
        break missingId;
      }

      id = R.id.reader_item_container;
      ConstraintLayout readerItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (readerItemContainer == null) {
        break missingId;
      }

      // Not searched for, because the lookup covers only the root's descendants; this cast throws
      // ClassCastException for a root that is not a MaterialCardView.
      MaterialCardView readerItemRoot = (MaterialCardView) rootView;

      // The name text is the last check; a missing one is reported only after the icon and
      // container were found and the root cast succeeded.
      id = R.id.tv_reader_name;
      TextView tvReaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderName == null) {
        break missingId;
      }

      return new SumupItemReaderBinding((MaterialCardView) rootView, ivReaderIcon,
          readerItemContainer, readerItemRoot, tvReaderName);
    }
    // The resolved resource name goes into the message, so the failure shows which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
