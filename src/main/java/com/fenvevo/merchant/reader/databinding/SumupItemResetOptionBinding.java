/*
 * Binds one reset option card to a holder with a barrier, inner container, three icons, a progress
 * bar, title and description texts, and the card itself. bind checks the eight child lookups in a
 * fixed order and throws, naming the resource, at the first one missing; the card is taken from
 * the root rather than searched. The inflate overloads build the card and defer to bind, so a
 * returned holder has every field set.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;

public final class SumupItemResetOptionBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout helper view; bind requires it like any visible child, so the layout must
   * keep it.
   */
  public final Barrier barrier;

  public final ConstraintLayout itemContainer;

  public final ImageView ivConfirmation;

  public final ImageView ivIcon;

  public final ImageView ivNavigationIcon;

  public final ProgressBar progressBar;

  /**
   * Always the same object as rootView; bind takes it from the root because the lookup does not
   * match the root itself.
   */
  public final MaterialCardView readerItemRoot;

  public final TextView tvDescription;

  public final TextView tvTitle;

  private SumupItemResetOptionBinding(MaterialCardView rootView, Barrier barrier,
      ConstraintLayout itemContainer, ImageView ivConfirmation,
      ImageView ivIcon, ImageView ivNavigationIcon,
      ProgressBar progressBar, MaterialCardView readerItemRoot,
      TextView tvDescription, TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.itemContainer = itemContainer;
    this.ivConfirmation = ivConfirmation;
    this.ivIcon = ivIcon;
    this.ivNavigationIcon = ivNavigationIcon;
    this.progressBar = progressBar;
    this.readerItemRoot = readerItemRoot;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static SumupItemResetOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the card is added to the parent
   * afterwards, so the parent must then be non-null.
   */
  public static SumupItemResetOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_item_reset_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupItemResetOptionBinding bind(View rootView) {
    // A missing required child leaves the block; its id is then reported.
    int id;
    missingId: {
      // id is set before each of the eight lookups so that after a break it names the first child,
      // in this order, that was not found.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_confirmation;
      ImageView ivConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmation == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_navigation_icon;
      ImageView ivNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationIcon == null) {
        break missingId;
      }

      // For example, with the five earlier children found and the progress bar absent, id holds
      // progress_bar and the remaining steps, including the root cast, are skipped.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast runs only once the first six children were found, so a root that is not a
      // MaterialCardView throws ClassCastException here rather than the missing-view error.
      MaterialCardView readerItemRoot = (MaterialCardView) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The title is checked last and is reported only when every earlier child was found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is passed twice, as the private root and as readerItemRoot.
      return new SumupItemResetOptionBinding((MaterialCardView) rootView, barrier, itemContainer,
          ivConfirmation, ivIcon, ivNavigationIcon, progressBar, readerItemRoot, tvDescription,
          tvTitle);
    }
    // getResourceName turns the id left by the last assignment into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
