/*
 * Binds the failed-transaction layout, exposing its root and two guideline views that may be null.
 * Both inflate overloads end in bind, which never throws over missing children.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupFragmentTxFailedBinding implements ViewBinding {
  private final View rootView;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  private SumupFragmentTxFailedBinding(View rootView, Guideline guidelineLeft,
      Guideline guidelineRight) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no container layout params and is attached nowhere.
   */
  public static SumupFragmentTxFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupFragmentTxFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself comes back for bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sumup_fragment_tx_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupFragmentTxFailedBinding bind(View rootView) {
    // Guidelines may be absent in some layout variants, so they are not required
    Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guideline_left);
    // When a guideline is not found, its field stays null, so callers must check guidelineLeft and
    // guidelineRight before use.
    Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guideline_right);
    return new SumupFragmentTxFailedBinding(rootView, guidelineLeft, guidelineRight);
  }
}
