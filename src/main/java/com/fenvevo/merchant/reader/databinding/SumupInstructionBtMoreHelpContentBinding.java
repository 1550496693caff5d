/*
 * Binds a help-content layout made of a LinearLayout root and four required TextViews. inflate
 * creates the tree and passes it to bind. bind looks up the four views in a fixed order and either
 * returns a binding with all of them set or throws naming the first one it could not find.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupInstructionBtMoreHelpContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContactSupport;

  public final TextView tvRebootPhone;

  public final TextView tvReplaceBatteries;

  public final TextView tvResetReader;

  private SumupInstructionBtMoreHelpContentBinding(LinearLayout rootView,
      TextView tvContactSupport, TextView tvRebootPhone,
      TextView tvReplaceBatteries, TextView tvResetReader) {
    this.rootView = rootView;
    this.tvContactSupport = tvContactSupport;
    this.tvRebootPhone = tvRebootPhone;
    this.tvReplaceBatteries = tvReplaceBatteries;
    this.tvResetReader = tvResetReader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned root has no container layout params and is attached nowhere.
   */
  public static SumupInstructionBtMoreHelpContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupInstructionBtMoreHelpContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the inflated root as
    // the view bind works on. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sumup_instruction_bt_more_help_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupInstructionBtMoreHelpContentBinding bind(View rootView) {
    int id;
    // Lookups run in the declared order. If, say, tv_reboot_phone and tv_reset_reader are both
    // absent, the break happens at tv_reboot_phone and only that name appears in the message.
    missingId: {
      id = R.id.tv_contact_support;
      TextView tvContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_reboot_phone;
      TextView tvRebootPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRebootPhone == null) {
        break missingId;
      }

      id = R.id.tv_replace_batteries;
      TextView tvReplaceBatteries = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceBatteries == null) {
        break missingId;
      }

      id = R.id.tv_reset_reader;
      TextView tvResetReader = ViewBindings.findChildViewById(rootView, id);
      if (tvResetReader == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's top view is another
      // type.
      return new SumupInstructionBtMoreHelpContentBinding((LinearLayout) rootView, tvContactSupport,
          tvRebootPhone, tvReplaceBatteries, tvResetReader);
    }
    // The numeric id is turned into its resource name so the exception identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
