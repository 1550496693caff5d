/*
 * Binds the reboot-phone layout to a holder with one optional header image. inflate builds the
 * view, optionally attaches it, and calls bind, which has no error path: the image field is simply
 * null when the layout lacks that id.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupInstructionRebootPhoneBinding implements ViewBinding {
  /**
   * A plain View root, returned by getRoot with no cast.
   */
  private final View rootView;

  public final ImageView ivHeader;

  private SumupInstructionRebootPhoneBinding(View rootView, ImageView ivHeader) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SumupInstructionRebootPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, since the view is added to it directly
   * after inflation.
   */
  public static SumupInstructionRebootPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_instruction_reboot_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupInstructionRebootPhoneBinding bind(View rootView) {
    // The header image is optional.
    ImageView ivHeader = ViewBindings.findChildViewById(rootView, R.id.iv_header);
    // ivHeader is null both when the id is absent and when rootView is not a ViewGroup, because
    // the lookup searches only the root's children.
    return new SumupInstructionRebootPhoneBinding(rootView, ivHeader);
  }
}
