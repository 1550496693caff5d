/*
 * Holds typed references into the home reset layout: two guidelines, an image, title and message
 * texts, and the list of reset options. inflate builds the view, optionally attaches it, and hands
 * it to bind, which resolves all six children in one pass. Five lookups run without a check, so
 * those fields can be null and code using them must test first. Only the list is enforced by an
 * exception, and the root is kept as a plain View, so no cast can fail.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupInstructionHomeResetBtBinding implements ViewBinding {
  /**
   * Declared as View rather than a layout class, so bind accepts any root type without casting it.
   */
  private final View rootView;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final ImageView imageView;

  public final TextView instructionMessage;

  public final TextView instructionTitle;

  public final RecyclerView resetBtRecyclerView;

  private SumupInstructionHomeResetBtBinding(View rootView,
      Guideline guidelineLeft, Guideline guidelineRight,
      ImageView imageView, TextView instructionMessage,
      TextView instructionTitle, RecyclerView resetBtRecyclerView) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageView = imageView;
    this.instructionMessage = instructionMessage;
    this.instructionTitle = instructionTitle;
    this.resetBtRecyclerView = resetBtRecyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SumupInstructionHomeResetBtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false during inflation so the parent only lends layout parameters; when
   * attachToParent is true the view is added afterwards, which needs a non-null parent.
   */
  public static SumupInstructionHomeResetBtBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_instruction_home_reset_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupInstructionHomeResetBtBinding bind(View rootView) {
    // Only the recycler view is required; the other children may be absent.
    Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guideline_left);
    // None of these optional lookups assign id, so a null result here never reaches the error path
    // below.
    Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guideline_right);
    ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
    TextView instructionMessage = ViewBindings.findChildViewById(rootView, R.id.instruction_message);
    TextView instructionTitle = ViewBindings.findChildViewById(rootView, R.id.instruction_title);

    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView and returns null when the root
      // is not a ViewGroup, so such a root lands in the error path naming this recycler view id.
      id = R.id.reset_bt_recycler_view;
      RecyclerView resetBtRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resetBtRecyclerView == null) {
        break missingId;
      }

      return new SumupInstructionHomeResetBtBinding(rootView, guidelineLeft, guidelineRight,
          imageView, instructionMessage, instructionTitle, resetBtRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
