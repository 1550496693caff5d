/*
 * Binds a RelativeLayout-rooted layout with a ListView, a button, a MaterialCardView panel and two
 * text views. bind finds the five children by id in field order and returns a binding only when
 * all are present. The first absent one is reported by resource name.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;

public final class SumupFragmentApplicationSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled by bind from the applications_list id. The binding holds the view but supplies no
   * adapter or items.
   */
  @NonNull
  public final ListView applicationsList;

  @NonNull
  public final SumUpButton buttonCancel;

  @NonNull
  public final MaterialCardView cardInfoPanel;

  /**
   * A view separate from the list. This binding does not register it as the list's empty view.
   */
  @NonNull
  public final TextView emptyListNotice;

  @NonNull
  public final TextView infoPanelText;

  private SumupFragmentApplicationSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView applicationsList, @NonNull SumUpButton buttonCancel,
      @NonNull MaterialCardView cardInfoPanel, @NonNull TextView emptyListNotice,
      @NonNull TextView infoPanelText) {
    this.rootView = rootView;
    this.applicationsList = applicationsList;
    this.buttonCancel = buttonCancel;
    this.cardInfoPanel = cardInfoPanel;
    this.emptyListNotice = emptyListNotice;
    this.infoPanelText = infoPanelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentApplicationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentApplicationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent generate layout params while bind
    // still receives this layout's own root. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.sumup_fragment_application_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentApplicationSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is updated before each search, so the break path reports the earliest missing view.
    // Example: if button_cancel is absent, only the first lookup succeeds, the block exits at the
    // second, and the message names button_cancel.
    missingId: {
      id = R.id.applications_list;
      ListView applicationsList = ViewBindings.findChildViewById(rootView, id);
      if (applicationsList == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      SumUpButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.card_info_panel;
      MaterialCardView cardInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoPanel == null) {
        break missingId;
      }

      id = R.id.empty_list_notice;
      TextView emptyListNotice = ViewBindings.findChildViewById(rootView, id);
      if (emptyListNotice == null) {
        break missingId;
      }

      id = R.id.info_panel_text;
      TextView infoPanelText = ViewBindings.findChildViewById(rootView, id);
      if (infoPanelText == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last step, so a wrong root type throws
      // ClassCastException only after all five children were found.
      return new SumupFragmentApplicationSelectionBinding((RelativeLayout) rootView, applicationsList,
          buttonCancel, cardInfoPanel, emptyListNotice, infoPanelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
