/*
 * Gives typed access to the nine views of the tx_failed_screen layout. inflate adds the layout's
 * views into a caller's parent and passes that parent to bind, and bind can also be used on a tree
 * that already exists. bind finds each view by ID below the root, in field order, and hands the
 * set to the private constructor. If any view is absent it throws instead, so every public field
 * of an instance is non-null.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvevo.designlib.circuitui.components.SumUpButtonOnColoredBackground;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.views.IndeterminateCircularProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SumupLayoutTxFailedScreenBinding implements ViewBinding {
  @NonNull
  public final SumUpButtonOnColoredBackground btnPrimary;

  @NonNull
  public final SumUpButtonOnColoredBackground btnSecondary;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView failImage;

  @NonNull
  public final TextView firstMessage;

  @NonNull
  public final IndeterminateCircularProgress progressWaitForServer;

  @NonNull
  public final TextView secondMessage;

  @NonNull
  public final TextView transactionStatus;

  /**
   * Only bind calls this, and only once all lookups have succeeded. btnPrimary and btnSecondary
   * share a type, as do the three text views, so swapped arguments would still compile but point
   * fields at the wrong views.
   */
  private SumupLayoutTxFailedScreenBinding(@NonNull View rootView,
      @NonNull SumUpButtonOnColoredBackground btnPrimary,
      @NonNull SumUpButtonOnColoredBackground btnSecondary,
      @NonNull LinearLayout buttonContainer, @NonNull View divider, @NonNull ImageView failImage,
      @NonNull TextView firstMessage, @NonNull IndeterminateCircularProgress progressWaitForServer,
      @NonNull TextView secondMessage, @NonNull TextView transactionStatus) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.buttonContainer = buttonContainer;
    this.divider = divider;
    this.failImage = failImage;
    this.firstMessage = firstMessage;
    this.progressWaitForServer = progressWaitForServer;
    this.secondMessage = secondMessage;
    this.transactionStatus = transactionStatus;
  }

  /**
   * Returns the view bind was given. After inflate that is the caller's parent itself, not a new
   * child view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final View rootView;

  @NonNull
  public static SumupLayoutTxFailedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a message naming the argument, since the annotation alone does not stop a
    // null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the new views to the non-null parent, so its return value is ignored
    // and bind searches parent.
    inflater.inflate(R.layout.sumup_layout_tx_failed_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupLayoutTxFailedScreenBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor, so only the
    // first missing view is reported. Example: if btn_primary is found but btn_secondary is not,
    // id equals R.id.btn_secondary at the break and the exception names that resource.
    missingId: {
      id = R.id.btn_primary;
      // findChildViewById searches below rootView and skips rootView itself. A view with this ID
      // but another type throws ClassCastException here instead of reaching the null check.
      SumUpButtonOnColoredBackground btnPrimary = (SumUpButtonOnColoredBackground) ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      SumUpButtonOnColoredBackground btnSecondary = (SumUpButtonOnColoredBackground) ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fail_image;
      ImageView failImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (failImage == null) {
        break missingId;
      }

      id = R.id.first_message;
      TextView firstMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstMessage == null) {
        break missingId;
      }

      id = R.id.progress_wait_for_server;
      IndeterminateCircularProgress progressWaitForServer = (IndeterminateCircularProgress) ViewBindings.findChildViewById(rootView, id);
      if (progressWaitForServer == null) {
        break missingId;
      }

      id = R.id.second_message;
      TextView secondMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondMessage == null) {
        break missingId;
      }

      id = R.id.transaction_status;
      TextView transactionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionStatus == null) {
        break missingId;
      }

      return new SumupLayoutTxFailedScreenBinding(rootView, btnPrimary, btnSecondary,
          buttonContainer, divider, failImage, firstMessage, progressWaitForServer, secondMessage,
          transactionStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
