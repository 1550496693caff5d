/*
 * Binds the successful-transaction layout in the same way as the failed screen, with two
 * guidelines that may be null. Both inflate paths end in bind, which never throws over missing
 * children.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupFragmentTxSuccessBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this field, returned by getRoot, apart from the public rootView
   * field. bind passes the same view to both, so they always refer to one object.
   */
  private final View rootView_;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  /**
   * A public reference to the root, identical to rootView_.
   */
  public final View rootView;

  private SumupFragmentTxSuccessBinding(View rootView_, Guideline guidelineLeft,
      Guideline guidelineRight, View rootView) {
    this.rootView_ = rootView_;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView_;
  }

  public static SumupFragmentTxSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupFragmentTxSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.sumup_fragment_tx_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupFragmentTxSuccessBinding bind(View rootView) {
    // Guidelines may be absent in some layout variants, so they are not required
    Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guideline_left);
    Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guideline_right);
    // rootView is passed twice: once as the private root behind getRoot and once for the public
    // rootView field.
    return new SumupFragmentTxSuccessBinding(rootView, guidelineLeft, guidelineRight, rootView);
  }
}
