/*
 * Gives typed access to the four views of the tx_success_overlay layout. inflate attaches the
 * layout to a caller's parent and delegates to bind. bind looks up each view below the root and
 * builds an instance only when all four are found; otherwise it throws with the name of the first
 * missing ID.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.views.IndeterminateCircularProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SumupLayoutTxSuccessOverlayBinding implements ViewBinding {
  @NonNull
  public final IndeterminateCircularProgress autoReceiptsProgress;

  @NonNull
  public final View dividerCenter;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView topTitle;

  private SumupLayoutTxSuccessOverlayBinding(@NonNull View rootView,
      @NonNull IndeterminateCircularProgress autoReceiptsProgress, @NonNull View dividerCenter,
      @NonNull ImageView topImage, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.autoReceiptsProgress = autoReceiptsProgress;
    this.dividerCenter = dividerCenter;
    this.topImage = topImage;
    this.topTitle = topTitle;
  }

  /**
   * After inflate this returns the caller's parent, because the layout's views were attached into
   * it rather than given a root of their own.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final View rootView;

  @NonNull
  public static SumupLayoutTxSuccessOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because the layout is attached to parent and parent becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sumup_layout_tx_success_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupLayoutTxSuccessOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order auto_receipts_progress, divider_center, top_image, top_title. With
    // the first two present and top_image missing, the break leaves id at R.id.top_image and that
    // name is reported.
    missingId: {
      id = R.id.auto_receipts_progress;
      IndeterminateCircularProgress autoReceiptsProgress = (IndeterminateCircularProgress) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptsProgress == null) {
        break missingId;
      }

      id = R.id.divider_center;
      // Stored as a plain View, so no cast is needed.
      View dividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenter == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      return new SumupLayoutTxSuccessOverlayBinding(rootView, autoReceiptsProgress, dividerCenter,
          topImage, topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
