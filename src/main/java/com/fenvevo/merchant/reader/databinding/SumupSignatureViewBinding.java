/*
 * Wraps the signature view layout in a holder that exposes its RelativeLayout root, the clear
 * button, the cross icon and the sign-here text as typed fields. The inflate overloads create the
 * tree and pass it to bind. bind checks the three children in order: clear button, cross icon,
 * sign-here text. It builds the holder only when all of them exist, and reports the first one that
 * is missing.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;

public final class SumupSignatureViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SumUpButton clearImagebutton;

  public final ImageView iconCross;

  public final TextView signHere;

  /**
   * This is the same object as rootView. bind casts the root view once for each field.
   */
  public final RelativeLayout signatureRootLayout;

  private SumupSignatureViewBinding(RelativeLayout rootView,
      SumUpButton clearImagebutton, ImageView iconCross,
      TextView signHere, RelativeLayout signatureRootLayout) {
    this.rootView = rootView;
    this.clearImagebutton = clearImagebutton;
    this.iconCross = iconCross;
    this.signHere = signHere;
    this.signatureRootLayout = signatureRootLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SumupSignatureViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater never attaches the view on its own.
   */
  public static SumupSignatureViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_signature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupSignatureViewBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks here with id naming the view it sought. For example, if
    // clear_imagebutton and icon_cross are found but sign_here is not, id is R.id.sign_here and
    // the exception names sign_here.
    missingId: {
      id = R.id.clear_imagebutton;
      SumUpButton clearImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (clearImagebutton == null) {
        break missingId;
      }

      id = R.id.icon_cross;
      ImageView iconCross = ViewBindings.findChildViewById(rootView, id);
      if (iconCross == null) {
        break missingId;
      }

      id = R.id.sign_here;
      TextView signHere = ViewBindings.findChildViewById(rootView, id);
      if (signHere == null) {
        break missingId;
      }

      // In this file the cast comes only after all lookups succeed. A root that is not a
      // RelativeLayout but has all three children therefore throws ClassCastException here, not a
      // missing-view error.
      RelativeLayout signatureRootLayout = (RelativeLayout) rootView;

      return new SumupSignatureViewBinding((RelativeLayout) rootView, clearImagebutton, iconCross,
          signHere, signatureRootLayout);
    }
    // This turns the last attempted id into its "package:id/name" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
