/*
 * Binds one instruction row to a holder with its number, title and description texts and its
 * container. bind casts the root to ConstraintLayout and uses it as the container, then looks up
 * the three texts in a fixed order, throwing with the first missing resource name. The inflate
 * overloads build the row and defer to bind, so a holder returned by any route has every field
 * non-null.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupItemInstructionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind takes it from the root instead of searching for
   * it.
   */
  public final ConstraintLayout instructionItemContainer;

  public final TextView tvInstructionDescription;

  public final TextView tvInstructionNumber;

  public final TextView tvInstructionTitle;

  private SumupItemInstructionBinding(ConstraintLayout rootView,
      ConstraintLayout instructionItemContainer,
      TextView tvInstructionDescription, TextView tvInstructionNumber,
      TextView tvInstructionTitle) {
    this.rootView = rootView;
    this.instructionItemContainer = instructionItemContainer;
    this.tvInstructionDescription = tvInstructionDescription;
    this.tvInstructionNumber = tvInstructionNumber;
    this.tvInstructionTitle = tvInstructionTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SumupItemInstructionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false during inflation; the parent only shapes layout parameters, and the row
   * is added to it afterwards only when attachToParent is true, which then requires a non-null
   * parent.
   */
  public static SumupItemInstructionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_item_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupItemInstructionBinding bind(View rootView) {
    // The root view doubles as the item container.
    ConstraintLayout instructionItemContainer = (ConstraintLayout) rootView;

    // The cast above runs before any child check, so a root that is not a ConstraintLayout fails
    // with ClassCastException even when all three texts exist.
    int id;
    missingId: {
      // The texts are checked as description, number, title: with the first two found and the
      // title absent, id ends as tv_instruction_title and that is the name reported.
      id = R.id.tv_instruction_description;
      TextView tvInstructionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionDescription == null) {
        break missingId;
      }

      id = R.id.tv_instruction_number;
      TextView tvInstructionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber == null) {
        break missingId;
      }

      id = R.id.tv_instruction_title;
      TextView tvInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      return new SumupItemInstructionBinding((ConstraintLayout) rootView, instructionItemContainer,
          tvInstructionDescription, tvInstructionNumber, tvInstructionTitle);
    }
    // Only the id assigned last before the break is resolved, so one failing call reports one
    // missing child even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
