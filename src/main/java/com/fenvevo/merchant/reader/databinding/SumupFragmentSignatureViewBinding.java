/*
 * Wraps the inflated signature screen layout and gives callers typed references to its eighteen
 * required child views. These include the drawing widget, the confirm and close-terms buttons, two
 * WebViews for legal text, and the header, content and footer containers. Both inflate overloads
 * end in bind, and callers holding an already inflated tree can call bind directly. bind resolves
 * every view once, up front. As a result, a binding object either holds all references non-null or
 * is never created, and no field is reassigned afterwards.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.views.SignatureView;

public final class SumupFragmentSignatureViewBinding implements ViewBinding {
  /**
   * The top view of the inflated tree. bind casts the root it receives to LinearLayout, and it is
   * exposed only through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView businessName;

  public final SumUpButton buttonConfirm;

  public final SumUpButton buttonLegalTextCloseTerms;

  public final ImageView cardScheme;

  public final TextView ccNumber;

  public final View divider;

  public final LinearLayout inputLayout;

  public final RelativeLayout layoutLegalText;

  public final ScrollView layoutLongLegalText;

  public final WebView legalText;

  public final WebView longLegalText;

  public final TextView parceladosAmount;

  public final TextView payedToLabel;

  public final TextView shortLegalText;

  public final LinearLayout signatureFooter;

  public final RelativeLayout signatureHeader;

  public final RelativeLayout signatureLayoutContent;

  /**
   * Resolved by id like every other field. bind relies only on this view's id and type and calls
   * none of its methods.
   */
  public final SignatureView signatureWidgetView;

  /**
   * Private, so instances come only from bind, which passes an argument here only after it has
   * checked that argument for null. Arguments arrive in exactly the order bind lists them, so
   * adding a view means changing both places together.
   */
  private SumupFragmentSignatureViewBinding(LinearLayout rootView,
      TextView businessName, SumUpButton buttonConfirm,
      SumUpButton buttonLegalTextCloseTerms, ImageView cardScheme,
      TextView ccNumber, View divider, LinearLayout inputLayout,
      RelativeLayout layoutLegalText, ScrollView layoutLongLegalText,
      WebView legalText, WebView longLegalText,
      TextView parceladosAmount, TextView payedToLabel,
      TextView shortLegalText, LinearLayout signatureFooter,
      RelativeLayout signatureHeader, RelativeLayout signatureLayoutContent,
      SignatureView signatureWidgetView) {
    this.rootView = rootView;
    this.businessName = businessName;
    this.buttonConfirm = buttonConfirm;
    this.buttonLegalTextCloseTerms = buttonLegalTextCloseTerms;
    this.cardScheme = cardScheme;
    this.ccNumber = ccNumber;
    this.divider = divider;
    this.inputLayout = inputLayout;
    this.layoutLegalText = layoutLegalText;
    this.layoutLongLegalText = layoutLongLegalText;
    this.legalText = legalText;
    this.longLegalText = longLegalText;
    this.parceladosAmount = parceladosAmount;
    this.payedToLabel = payedToLabel;
    this.shortLegalText = shortLegalText;
    this.signatureFooter = signatureFooter;
    this.signatureHeader = signatureHeader;
    this.signatureLayoutContent = signatureLayoutContent;
    this.signatureWidgetView = signatureWidgetView;
  }

  /**
   * Returns the same view that was handed to bind, so adding getRoot() to a container shows the
   * whole screen.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere. The caller must add getRoot() to a view hierarchy itself.
   */
  public static SumupFragmentSignatureViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  public static SumupFragmentSignatureViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The inflater therefore
    // returns the layout's own root rather than the parent, using parent only to build layout
    // params. Attaching is done by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.sumup_fragment_signature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing id if the tree lacks a required view. A
   * ClassCastException results if the root is not a LinearLayout or a found view is not the type
   * its field expects.
   */
  public static SumupFragmentSignatureViewBinding bind(View rootView) {
    int id;
    // This labeled block acts as a forward jump. Any failed lookup breaks out to the error code
    // after the block, and only a run in which every lookup succeeds reaches the return inside it.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was not
      // found. For example, if business_name exists but button_confirm does not, id equals
      // R.id.button_confirm when the block is left.
      id = R.id.business_name;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      SumUpButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_legal_text_close_terms;
      SumUpButton buttonLegalTextCloseTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonLegalTextCloseTerms == null) {
        break missingId;
      }

      id = R.id.card_scheme;
      ImageView cardScheme = ViewBindings.findChildViewById(rootView, id);
      if (cardScheme == null) {
        break missingId;
      }

      id = R.id.cc_number;
      TextView ccNumber = ViewBindings.findChildViewById(rootView, id);
      if (ccNumber == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layout_legal_text;
      RelativeLayout layoutLegalText = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegalText == null) {
        break missingId;
      }

      id = R.id.layout_long_legal_text;
      ScrollView layoutLongLegalText = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongLegalText == null) {
        break missingId;
      }

      id = R.id.legal_text;
      WebView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.long_legal_text;
      WebView longLegalText = ViewBindings.findChildViewById(rootView, id);
      if (longLegalText == null) {
        break missingId;
      }

      id = R.id.parcelados_amount;
      TextView parceladosAmount = ViewBindings.findChildViewById(rootView, id);
      if (parceladosAmount == null) {
        break missingId;
      }

      id = R.id.payed_to_label;
      TextView payedToLabel = ViewBindings.findChildViewById(rootView, id);
      if (payedToLabel == null) {
        break missingId;
      }

      id = R.id.short_legal_text;
      TextView shortLegalText = ViewBindings.findChildViewById(rootView, id);
      if (shortLegalText == null) {
        break missingId;
      }

      id = R.id.signature_footer;
      LinearLayout signatureFooter = ViewBindings.findChildViewById(rootView, id);
      if (signatureFooter == null) {
        break missingId;
      }

      id = R.id.signature_header;
      RelativeLayout signatureHeader = ViewBindings.findChildViewById(rootView, id);
      if (signatureHeader == null) {
        break missingId;
      }

      id = R.id.signature_layout_content;
      RelativeLayout signatureLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayoutContent == null) {
        break missingId;
      }

      id = R.id.signature_widget_view;
      SignatureView signatureWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (signatureWidgetView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new SumupFragmentSignatureViewBinding((LinearLayout) rootView, businessName,
          buttonConfirm, buttonLegalTextCloseTerms, cardScheme, ccNumber, divider, inputLayout,
          layoutLegalText, layoutLongLegalText, legalText, longLegalText, parceladosAmount,
          payedToLabel, shortLegalText, signatureFooter, signatureHeader, signatureLayoutContent,
          signatureWidgetView);
    }
    // getResourceName turns the numeric id into its readable resource name so the message
    // identifies the exact view. Lookups stop at the first miss, so only one name is reported even
    // when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
