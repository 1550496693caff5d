/*
 * Shows a card-entry form built from a server-sent Screen and runs a two-step manual card payment.
 * onCreate takes the Screen, its first section's field set and the pay button. onCreateView binds
 * four EditTexts to those fields, with one FieldValidator each and an ExpiryValidator spanning
 * month and year. Pay, or go/Enter in the CVV field, validates and posts a checkout request. Its
 * handler encrypts the card details with the returned public key and posts the manual-entry
 * request, whose handler completes the transaction. An error at either step posts a FAILED
 * completion.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evernote.android.state.State;
import com.evernote.android.state.StateSaver;
import com.fenvevo.base.common.util.TimeUtils;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.events.CompleteTransactionEvent;
import com.fenvevo.merchant.reader.events.SendCheckoutRequestEvent;
import com.fenvevo.merchant.reader.events.SendManualEntryRequestEvent;
import com.fenvevo.merchant.reader.helpers.ProgressDialogHelper;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.models.CheckoutResponseData;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.models.TransactionStatus;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventCheckout;
import com.fenvevo.merchant.reader.serverdriven.model.Accessory;
import com.fenvevo.merchant.reader.serverdriven.model.ButtonData;
import com.fenvevo.merchant.reader.serverdriven.model.Directive;
import com.fenvevo.merchant.reader.serverdriven.model.Field;
import com.fenvevo.merchant.reader.serverdriven.model.FieldSet;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.serverdriven.model.Section;
import com.fenvevo.merchant.reader.ui.CardIconUpdater;
import com.fenvevo.merchant.reader.util.KeyboardUtils;
import com.fenvevo.merchant.reader.util.RSAUtils;
import com.fenvevo.merchant.reader.util.StringUtils;
import com.fenvevo.merchant.reader.util.Utils;
import com.fenvevo.merchant.reader.validators.CardNumberTextWatcher;
import com.fenvevo.merchant.reader.validators.ExpiryValidator;
import com.fenvevo.merchant.reader.validators.FieldValidator;
import com.fenvevo.merchant.reader.validators.Validator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import logging.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ManualEntryFragment extends CardReaderPaymentFragment {
   /**
    * Key used to look up the pay button in the Screen, both in onCreate and on every validation
    * pass.
    */
   private static final String REF_PAY_BUTTON = "pay_button";
   private static final String SCREEN_DATA_ARG = "SCREEN_DATA_ARG";
   /**
    * Accessories of the NUMBER field, passed to CardIconUpdater.
    */
   private List<Accessory> mAccessories;
   private CardIconUpdater mCardIconUpdater;
   private EditText mCardNumberField;
   private EditText mCvvField;
   private EditText mExpireMonthField;
   private EditText mExpireYearField;
   /**
    * Cross-field check over month and year. It is built after the per-field validators, since it
    * wraps two of them.
    */
   private ExpiryValidator mExpiryValidator;
   private FieldSet mFieldSet;
   private Button mPayButton;
   /**
    * Null when the Screen has no pay button. In that case the button is hidden and no submit or
    * edit listeners are attached.
    */
   private ButtonData mPayButtonData;
   @Inject
   public PaymentController mPaymentController;
   /**
    * Public so the StateSaver companion class can read and assign it directly.
    */
   @State
   public Screen mScreenData;
   /**
    * Keyed by EditText instance. It is cleared on each view creation, so the widgets of an earlier
    * view do not keep entries.
    */
   private Map<EditText, Validator> mValidators;

   /**
    * Must run after findComponents, because the mapping holds the found EditTexts. Each field-set
    * key is matched to a layout entry by DisplayType name.
    */
   private void addBasicValidation(View view) {
      Map<String, FieldLayoutEntry> fieldMapping = this.getFieldMapping(view);
      this.mValidators.clear();
      Iterator<Map.Entry<String, Field>> iterator = this.mFieldSet.getFields().entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, Field> entry = iterator.next();
         this.populateField(entry.getValue(), fieldMapping.get(entry.getKey()));
      }

      String expiredMessage = this.getString(R.string.sumup_l10n_err_card_payment_expired);
      // Takes the month and year validators out of the map, so both fields must have been
      // populated in the loop above. A missing one is passed as null.
      this.mExpiryValidator = new ExpiryValidator(this.mValidators.get(this.mExpireMonthField), this.mExpireMonthField, this.mValidators.get(this.mExpireYearField), this.mExpireYearField, expiredMessage);
   }

   private void applyValidationSupport() {
      // Reads the button from mScreenData, not from mPayButtonData. The button's enabled state is
      // changed only when its data asks for validation; otherwise it stays as the layout set it.
      ButtonData payButtonData = this.mScreenData.getButton(REF_PAY_BUTTON);
      if (payButtonData != null && payButtonData.isApplyValidation()) {
         this.mPayButton.setEnabled(this.isFormValid());
      }

   }

   /**
    * Builds the plaintext JSON: pan with whitespace removed (for example "1234 5678" becomes
    * "12345678"), expiry_date from year and month, and csc. On a JSONException the transaction is
    * failed, but the partly filled object is still returned.
    */
   private JSONObject createCardDetails(String cardNumber, String expiryYear, String expiryMonth, String cvv) {
      JSONObject cardDetails = new JSONObject();

      try {
         cardDetails.put("pan", StringUtils.removeWhiteSpaces(cardNumber));
         cardDetails.put("expiry_date", TimeUtils.getExpirationDate(expiryYear, expiryMonth));
         cardDetails.put("csc", cvv);
      } catch (JSONException e) {
         AppLog.error("Exception during pan card_detail creation", e);
         this.failTransaction();
      }

      return cardDetails;
   }

   /**
    * Reports failure for the transaction id that OrderModel currently holds, not an id taken from
    * a response.
    */
   private void failTransaction() {
      ReaderModuleCoreState.getBus().post(new CompleteTransactionEvent(OrderModel.Instance().getTransactionId(), TransactionStatus.FAILED));
   }

   private void findComponents(View view) {
      this.mCardNumberField = view.findViewById(R.id.card_number_field);
      this.mExpireMonthField = view.findViewById(R.id.expire_month_field);
      this.mExpireYearField = view.findViewById(R.id.expire_year_field);
      this.mCvvField = view.findViewById(R.id.card_cvv_field);
      this.mPayButton = view.findViewById(R.id.pay_button);
      ImageView cardIcon = view.findViewById(R.id.card_icon);
      // Created here, before populateComponents, because the card number watcher is given this
      // updater.
      this.mCardIconUpdater = new CardIconUpdater(this.getActivity(), cardIcon, this.mAccessories);
   }

   /**
    * Keys are the DisplayType names the field set uses. The expiry year shares the month's title,
    * so its entry has a null title and populateField sets no title for it.
    */
   private Map<String, FieldLayoutEntry> getFieldMapping(View view) {
      HashMap<String, FieldLayoutEntry> mapping = new HashMap<>();
      String key = FieldSet.DisplayType.NUMBER.toString();
      TextView title = view.findViewById(R.id.card_number_title);
      mapping.put(key, new FieldLayoutEntry(title, this.mCardNumberField));
      key = FieldSet.DisplayType.EXPIRATION_MONTH.toString();
      title = view.findViewById(R.id.card_expire_title);
      mapping.put(key, new FieldLayoutEntry(title, this.mExpireMonthField));
      key = FieldSet.DisplayType.EXPIRATION_YEAR.toString();
      mapping.put(key, new FieldLayoutEntry(null, this.mExpireYearField));
      key = FieldSet.DisplayType.CVV.toString();
      title = view.findViewById(R.id.card_cvv_title);
      mapping.put(key, new FieldLayoutEntry(title, this.mCvvField));
      return mapping;
   }

   private Directive getManualEntryDirective() {
      return this.mPayButtonData != null && this.mPayButtonData.getDirective() != null ? this.mPayButtonData.getDirective() : null;
   }

   /**
    * Returns false at the first validator whose isValid is false, and true when all pass or the
    * map is empty. It reads isValid, whereas validate() below calls validate on each validator.
    */
   private boolean isFormValid() {
      Iterator<Validator> iterator = this.mValidators.values().iterator();

      Validator validator;
      do {
         if (!iterator.hasNext()) {
            return true;
         }

         validator = iterator.next();
      } while(validator.isValid());

      return false;
   }

   /**
    * The Screen is passed as a Serializable argument. onCreate reads it back, and it takes
    * precedence over restored state.
    */
   public static Fragment newInstance(Screen screen) {
      Bundle bundle = new Bundle();
      bundle.putSerializable(SCREEN_DATA_ARG, screen);
      Fragment fragment = new ManualEntryFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Without pay button data, the button is hidden and none of the listeners below are attached,
    * including the card number watcher.
    */
   private void populateComponents() {
      if (this.mPayButtonData == null) {
         this.mPayButton.setVisibility(View.GONE);
      } else {
         this.mPayButton.setText(this.mPayButtonData.getName());
         this.mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ManualEntryFragment.this.validateAndCheckout();
            }
         });
         // Rechecks the button state on every CVV edit, while the other fields are rechecked only
         // when they lose focus.
         this.mCvvField.addTextChangedListener(new Utils.AfterTextChangedOnlyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
               ManualEntryFragment.this.applyValidationSupport();
            }
         });
         // The keyboard's action key shows the pay button's label.
         this.mCvvField.setImeActionLabel(this.mPayButtonData.getName(), EditorInfo.IME_ACTION_GO);
         this.mCvvField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
               // IME "go" action or a released Enter key submits the form
               if (actionId != EditorInfo.IME_ACTION_GO && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP)) {
                  return false;
               } else {
                  ManualEntryFragment.this.validateAndCheckout();
                  return true;
               }
            }
         });
         // Hands each card number edit to CardNumberTextWatcher together with the icon updater.
         this.mCardNumberField.addTextChangedListener(new CardNumberTextWatcher(this.mCardNumberField, this.mCardIconUpdater));
      }
   }

   /**
    * Copies the title, hint and masking from the server field onto the widget, registers a
    * FieldValidator for it, and runs that validator when the widget loses focus.
    */
   private void populateField(Field fieldData, FieldLayoutEntry entry) {
      EditText field = entry.getField();
      if (entry.getTitle() != null) {
         entry.getTitle().setText(fieldData.getTitle());
      }

      if (!TextUtils.isEmpty(fieldData.getPlaceholderText())) {
         field.setHint(fieldData.getPlaceholderText());
      }

      // Masking is only ever switched on. A field that is not masked keeps whatever transformation
      // the layout gave it.
      if (fieldData.isMasked()) {
         field.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }

      FieldValidator validator = new FieldValidator(field, fieldData.getValidation());
      this.mValidators.put(field, validator);
      field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
               // Looks up the validator by field when focus is lost, so it uses whatever validator
               // is in the map at that moment.
               ManualEntryFragment.this.mValidators.get(field).validate();
               ManualEntryFragment.this.applyValidationSupport();
            }

         }
      });
   }

   /**
    * Runs every validator without stopping at the first failure, so each field gets checked.
    * Returns true only when all of them pass.
    */
   private boolean validate() {
      boolean valid = true;
      Iterator<EditText> iterator = this.mValidators.keySet().iterator();

      while(iterator.hasNext()) {
         EditText field = iterator.next();
         if (!this.mValidators.get(field).validate()) {
            valid = false;
         }
      }

      return valid;
   }

   private void validateAndCheckout() {
      // The expiry check runs first. Because && short-circuits, an expired month and year skip the
      // per-field checks and send nothing.
      if (this.mExpiryValidator.validate() && this.validate()) {
         // The first step only asks for a checkout; the third argument is null. The card details
         // are sent later, once the checkout response supplies a public key.
         ReaderModuleCoreState.getBus().post(new SendCheckoutRequestEvent(Directive.SEND_TXGW_CHECKOUT, new CheckoutResponseHandler(ProgressDialogHelper.getProcessingDialog(this.getActivity())), null));
         KeyboardUtils.hideKeyboard(this.getActivity());
      }

   }

   @Override
   public String getTitle() {
      return this.mScreenData != null ? this.mScreenData.getTitle() : null;
   }

   @Override
   public void onAttach(Context context) {
      // Injection runs before super.onAttach, so the injected fields are already set when the base
      // class's attach logic runs.
      DaggerHandler.INSTANCE.getReaderComponent().inject(this);
      super.onAttach(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Restored state is applied first, then overwritten by the arguments when they are present,
      // so the argument Screen wins.
      StateSaver.restoreInstanceState(this, savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.mScreenData = (Screen)arguments.getSerializable(SCREEN_DATA_ARG);
      }

      // Only the first section is used. The Screen needs at least one section, and its field set
      // must contain a NUMBER field for the accessories lookup below.
      Section section = this.mScreenData.getSections().get(0);
      this.mFieldSet = section.getFieldset();
      this.mPayButtonData = this.mScreenData.getButton(REF_PAY_BUTTON);
      this.mAccessories = this.mFieldSet.getField(FieldSet.DisplayType.NUMBER).getAccessories();
      this.mValidators = new HashMap<>();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.sumup_fragment_manual_entry, container, false);
      // Order matters: widgets must be found before validation uses them, and validators must
      // exist before populateComponents and applyValidationSupport read the map.
      this.findComponents(view);
      this.addBasicValidation(view);
      this.populateComponents();
      this.applyValidationSupport();
      // Sets the default API to manual entry each time the view is created.
      this.mPaymentController.setDefaultApi(Directive.Api.TXGW_MANUAL_ENTRY);
      KeyboardUtils.showKeyboard(this.mCardNumberField);
      return view;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      StateSaver.saveInstanceState(this, outState);
   }

   public void sendManualEntryRequest(CheckoutResponseData data, RpcEventProgressHelper.RpcEventHandler handler) {
      // Reads the fields' text when the checkout response arrives, not when pay was pressed.
      JSONObject cardDetails = this.createCardDetails(this.mCardNumberField.getText().toString(), this.mExpireYearField.getText().toString(), this.mExpireMonthField.getText().toString(), this.mCvvField.getText().toString());
      // card details are encrypted with the checkout's public key before they leave the device
      String encryptedCardDetails = RSAUtils.encryptAndBase64(RSAUtils.getKey(data.getPublicKey()), cardDetails.toString());
      Directive directive = this.getManualEntryDirective();
      ReaderModuleCoreState.getBus().post(new SendManualEntryRequestEvent(encryptedCardDetails, data, directive, handler));
   }

   /**
    * Handler for the first step. On success it starts the second request with a new processing
    * dialog; on error it fails the transaction for OrderModel's current id.
    */
   public class CheckoutResponseHandler extends RpcEventProgressHelper.ResponseProgressHandler<rpcEventCheckout> {
      private CheckoutResponseHandler(Dialog dialog) {
         super(dialog);
      }

      @Override
      public void onError(rpcEvent event) {
         ManualEntryFragment.this.failTransaction();
      }

      @Override
      public void onSuccess(rpcEventCheckout checkout) {
         ManualEntryFragment.this.sendManualEntryRequest(checkout.getCheckoutResponseData(), new ManualEntryResponseHandler(ProgressDialogHelper.getProcessingDialog(ManualEntryFragment.this.getActivity())));
      }
   }

   /**
    * Pairs a title view, which may be null, with its input field.
    */
   public class FieldLayoutEntry {
      private final EditText mField;
      private final TextView mTitle;

      private FieldLayoutEntry(TextView mTitle, EditText mField) {
         this.mTitle = mTitle;
         this.mField = mField;
      }

      private EditText getField() {
         return this.mField;
      }

      private TextView getTitle() {
         return this.mTitle;
      }
   }

   /**
    * Handler for the second step. It stores a non-empty transaction id in OrderModel, then posts
    * completion with the response's id, status and result string, even when the id is empty.
    */
   public class ManualEntryResponseHandler extends RpcEventProgressHelper.ResponseProgressHandler<rpcEventCheckout> {
      public ManualEntryResponseHandler(Dialog dialog) {
         super(dialog);
      }

      @Override
      public void onError(rpcEvent event) {
         ManualEntryFragment.this.failTransaction();
      }

      @Override
      public void onSuccess(rpcEventCheckout checkout) {
         if (!TextUtils.isEmpty(checkout.getTxId())) {
            OrderModel.Instance().setTransactionId(checkout.getTxId());
         }

         ReaderModuleCoreState.getBus().post(new CompleteTransactionEvent(checkout.getTxId(), checkout.getTransactionStatus(), checkout.getResultString()));
      }
   }
}
