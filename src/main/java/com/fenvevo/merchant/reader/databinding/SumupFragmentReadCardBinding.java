/*
 * Binds the sumup_fragment_read_card layout, a RelativeLayout root with battery display views, a
 * battery warning group, status and overlay images, an instruction text and two design-library
 * buttons. The inflate overloads create the view tree and pass it to bind, which checks thirteen
 * required children one after another. It returns an instance only when every one is present and
 * otherwise throws, naming the first absent ID. Once built, the binding holds fixed references, so
 * callers use the fields rather than searching the tree again.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;

public final class SumupFragmentReadCardBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any widget class carrying the battery_fill_level ID satisfies the
   * binding.
   */
  @NonNull
  public final View batteryFillLevel;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final LinearLayout batteryLevelLayout;

  @NonNull
  public final ImageView cardReaderOverlay;

  /**
   * A RelativeLayout nested inside the root; bind searches all descendants, so its frame and
   * indicator children are found through the root as well.
   */
  @NonNull
  public final RelativeLayout cardReaderPinplusBatteryWarning;

  @NonNull
  public final ImageView cardReaderPinplusBatteryWarningFrame;

  @NonNull
  public final ImageView cardReaderPinplusBatteryWarningIndicator;

  @NonNull
  public final ImageView cardReaderStatusImage;

  @NonNull
  public final FrameLayout groupCardReader;

  @NonNull
  public final TextView lowBatteryWarning;

  /**
   * Typed as the design library's SumUpButton; a view with this ID of another class fails with
   * ClassCastException when bind assigns it, not with the missing-view message.
   */
  @NonNull
  public final SumUpButton manualEntryBtn;

  @NonNull
  public final TextView readerInstruction;

  @NonNull
  public final SumUpButton visaPaymentBtn;

  /**
   * Private so that instances come only from bind, after each of the thirteen lookups has returned
   * a non-null view.
   */
  private SumupFragmentReadCardBinding(@NonNull RelativeLayout rootView,
      @NonNull View batteryFillLevel, @NonNull TextView batteryLevel,
      @NonNull LinearLayout batteryLevelLayout, @NonNull ImageView cardReaderOverlay,
      @NonNull RelativeLayout cardReaderPinplusBatteryWarning,
      @NonNull ImageView cardReaderPinplusBatteryWarningFrame,
      @NonNull ImageView cardReaderPinplusBatteryWarningIndicator,
      @NonNull ImageView cardReaderStatusImage, @NonNull FrameLayout groupCardReader,
      @NonNull TextView lowBatteryWarning, @NonNull SumUpButton manualEntryBtn,
      @NonNull TextView readerInstruction, @NonNull SumUpButton visaPaymentBtn) {
    this.rootView = rootView;
    this.batteryFillLevel = batteryFillLevel;
    this.batteryLevel = batteryLevel;
    this.batteryLevelLayout = batteryLevelLayout;
    this.cardReaderOverlay = cardReaderOverlay;
    this.cardReaderPinplusBatteryWarning = cardReaderPinplusBatteryWarning;
    this.cardReaderPinplusBatteryWarningFrame = cardReaderPinplusBatteryWarningFrame;
    this.cardReaderPinplusBatteryWarningIndicator = cardReaderPinplusBatteryWarningIndicator;
    this.cardReaderStatusImage = cardReaderStatusImage;
    this.groupCardReader = groupCardReader;
    this.lowBatteryWarning = lowBatteryWarning;
    this.manualEntryBtn = manualEntryBtn;
    this.readerInstruction = readerInstruction;
    this.visaPaymentBtn = visaPaymentBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentReadCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot create layout params for the root, and the
    // root-level layout_* attributes stay unused until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentReadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only shapes the root's layout
    // params, and the flag below decides whether it is added.
    View root = inflater.inflate(R.layout.sumup_fragment_read_card, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentReadCardBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step first stores the ID in id and only then looks it up, so a break always leaves id
      // pointing at the view that could not be found.
      id = R.id.battery_fill_level;
      // findChildViewById casts its result to the declared local type, so an ID bound to a view of
      // a different class throws ClassCastException here.
      View batteryFillLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryFillLevel == null) {
        break missingId;
      }

      id = R.id.battery_level;
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_level_layout;
      LinearLayout batteryLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelLayout == null) {
        break missingId;
      }

      id = R.id.card_reader_overlay;
      ImageView cardReaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardReaderOverlay == null) {
        break missingId;
      }

      id = R.id.card_reader_pinplus_battery_warning;
      RelativeLayout cardReaderPinplusBatteryWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardReaderPinplusBatteryWarning == null) {
        break missingId;
      }

      id = R.id.card_reader_pinplus_battery_warning_frame;
      ImageView cardReaderPinplusBatteryWarningFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardReaderPinplusBatteryWarningFrame == null) {
        break missingId;
      }

      id = R.id.card_reader_pinplus_battery_warning_indicator;
      ImageView cardReaderPinplusBatteryWarningIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardReaderPinplusBatteryWarningIndicator == null) {
        break missingId;
      }

      id = R.id.card_reader_status_image;
      ImageView cardReaderStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (cardReaderStatusImage == null) {
        break missingId;
      }

      id = R.id.group_card_reader;
      FrameLayout groupCardReader = ViewBindings.findChildViewById(rootView, id);
      if (groupCardReader == null) {
        break missingId;
      }

      id = R.id.low_battery_warning;
      TextView lowBatteryWarning = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryWarning == null) {
        break missingId;
      }

      id = R.id.manual_entry_btn;
      SumUpButton manualEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualEntryBtn == null) {
        break missingId;
      }

      id = R.id.reader_instruction;
      TextView readerInstruction = ViewBindings.findChildViewById(rootView, id);
      if (readerInstruction == null) {
        break missingId;
      }

      id = R.id.visa_payment_btn;
      SumUpButton visaPaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (visaPaymentBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; a different root type throws
      // ClassCastException even though every child was found.
      return new SumupFragmentReadCardBinding((RelativeLayout) rootView, batteryFillLevel,
          batteryLevel, batteryLevelLayout, cardReaderOverlay, cardReaderPinplusBatteryWarning,
          cardReaderPinplusBatteryWarningFrame, cardReaderPinplusBatteryWarningIndicator,
          cardReaderStatusImage, groupCardReader, lowBatteryWarning, manualEntryBtn,
          readerInstruction, visaPaymentBtn);
    }
    // Example: if card_reader_overlay is absent, id equals R.id.card_reader_overlay at the break,
    // so the message names that ID and any later absent views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
