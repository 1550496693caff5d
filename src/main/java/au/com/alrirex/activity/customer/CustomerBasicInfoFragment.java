/*
 * Shows, edits and registers one customer in a form, working on the same Customer object that the
 * host CustomerInfoActivity holds. If the host has no customer, a new one is created with a
 * reserved id, and data from an online booking can prefill it. The save listener checks the name
 * and email, copies every field into the entity, then registers or updates it. After a first
 * registration the fragment switches to edit mode and either returns the customer to the caller or
 * opens the schedule. A referral is picked through CustomerSearchActivity and comes back in
 * onActivityResult, and onResume rebuilds the button states from the current field text.
 */
package au.com.alrirex.activity.customer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseFragment;
import app.dao.BookingMgr;
import app.dao.CustomerConsentDao;
import app.dao.CustomerMgr;
import app.dao.PaymentMgr;
import app.dao.PetDao;
import app.dao.ServicedPetMgr;
import app.ui.AppAlertDialogBuilder;
import app.ui.DatePickerUtil;
import app.ui.WidgetUtil;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;
import app.util.StringUtil;
import app.util.SystemUtil;

import au.com.alrirex.R;
import au.com.alrirex.activity.schedule.ScheduleActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.OnlineBooking;
import au.com.alrirex.db.entity.Customer;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Date;
import java.util.List;

public class CustomerBasicInfoFragment extends BaseFragment {
 /**
  * The delete path passes this result code to the host, so a caller can tell a deletion apart from
  * code 1, which is set after a registration, and from RESULT_CANCELED.
  */
 static int RESULT_DELETED = 100;

 private CustomerInfoActivity hostActivity;

 private Customer customer;
 private boolean returnResult;
 /**
  * This flag flips to false after the first successful register, so every later save goes through
  * CustomerMgr.update instead.
  */
 private boolean isRegistering = false; // true if customer registering, false if existing customer view motified.
 private boolean fromOnlineBooking;

 private MaterialButtonToggleGroup statusGroup;
 private MaterialButtonToggleGroup genderGroup;
 private CheckBox whatsappCheckBox, lineCheckBox;
 private EditText nameField;
 private EditText aliasNameField;
 private EditText phoneField;
 private EditText phone2Field;
 private EditText emailField;
 private EditText addressField;
 private EditText zipCodeField;
 private EditText birthdayField;
 private EditText alertField;
 private EditText referralField;
 private EditText memoField;
 /**
  * The referral field is read-only, so this id, not the field text, is what save writes; null
  * means no referral.
  */
 private Integer referralId;
 private Button cancelButton;
 private Button deleteButton;
 private Button emailButton;
 private Button phoneButton;
 private Button phone2Button;
 private Button mapViewButton;

 /**
  * Set by onActivityResult so that the next onResume skips refreshButtons once.
  */
 private boolean referralPicked;

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  DebugLog.logDebug("CustomerBasicInfoFragment", "onCreateView");
  contentView = inflater.inflate(R.layout.customer_info_basic_fragment, container, false);
  hostActivity = (CustomerInfoActivity)getActivity();
  // This entity is shared with the host activity; null means a new customer is being registered.
  customer = hostActivity.customer;
  // When the host was opened from a booking, the delete button stays hidden and cancel hands the
  // customer back with RESULT_CANCELED.
  returnResult = (hostActivity.fromBooking) ? true : false;
  if( customer == null)  {
   isRegistering = true;
   customer = new Customer();
   // The id is taken before any save, so the id label can already show it on a new customer.
   customer.setId(CustomerMgr.nextId());
   DebugLog.logDebug("CustomerBasicInfoFragment", "register new customer");
  } 
  DebugLog.logDebug("CustomerBasicInfoFragment", customer.getId() + ":" + customer.getName());

  Intent intent = getActivity().getIntent();
  // The prefill overwrites name, phone and email even on an existing customer, and it expects an
  // "onlineBooking" extra whenever the flag is true.
  fromOnlineBooking = (intent.getBooleanExtra("fromOnlineBooking", false)) ? true : false;
  if( fromOnlineBooking) {
   OnlineBooking booking = (OnlineBooking)intent.getSerializableExtra("onlineBooking");
   customer.setName(booking.getName());
   customer.setPhoneNumber(booking.getPhone());
   customer.setEmail(booking.getEmail());
  }
  
  ((TextView) contentView.findViewById(R.id.customer_id)).setText(customer.getId().toString());
  nameField = (EditText) contentView.findViewById(R.id.name);
  nameField.setText(customer.getName());
  phoneField = (EditText) contentView.findViewById(R.id.phone);
  phoneField.setText(customer.getPhoneNumber());
  phone2Field = (EditText) contentView.findViewById(R.id.phone2);
  phone2Field.setText(customer.getPhoneNumber2());
  emailField = (EditText) contentView.findViewById(R.id.email);
  emailField.setText(customer.getEmail());
  whatsappCheckBox = (CheckBox) contentView.findViewById(R.id.whatsapp);
  whatsappCheckBox.setChecked(customer.isWhatsappFlg()); // can be null
  lineCheckBox = (CheckBox) contentView.findViewById(R.id.line);
  lineCheckBox.setChecked(customer.isLineFlg());

  addressField = (EditText) contentView.findViewById(R.id.address);
  addressField.setText(customer.getAddress());
  memoField = (EditText) contentView.findViewById(R.id.memo);
  memoField.setText(customer.getMemo());
  alertField = (EditText) contentView.findViewById(R.id.alert);
  alertField.setText(customer.getAlert());

  genderGroup = contentView.findViewById(R.id.radio_group_gender);

  aliasNameField = (EditText) contentView.findViewById(R.id.alias_name);
  aliasNameField.setText(customer.getAliasName());
  zipCodeField = (EditText) contentView.findViewById(R.id.zip_code);
  zipCodeField.setText(customer.getZipCode());

  // referral
  referralField = contentView.findViewById(R.id.referral);
  referralField.setText(customer.getReferralCustomerName());
  referralId = customer.getReferralCustomerId();
  // TYPE_NULL blocks keyboard input, so the referral can change only through the select and clear
  // buttons.
  referralField.setInputType(InputType.TYPE_NULL); // read only
  ((TextView)contentView.findViewById(R.id.phone_1_label)).setText(String.format("%s (%s)", getString(R.string.phone),getString(R.string.mobile)));
  Button referralSelectButton = contentView.findViewById(R.id.referral_select);
  referralSelectButton.setOnClickListener(new View.OnClickListener(){
   public void onClick(View v){
    Intent intent = new Intent(getActivity(), CustomerSearchActivity.class);
    intent.putExtra("fromBookingFlg", true);
    // Request code 1 is the code that onActivityResult matches to read the picked customer.
    startActivityForResult(intent, 1);
   }
  });
  Button referralClearButton = contentView.findViewById(R.id.referral_clear);
  referralClearButton.setOnClickListener(new View.OnClickListener(){
   public void onClick(View v){
    referralField.setText("");
    referralId = null;
   }
  });
  Button referralMapButton = contentView.findViewById(R.id.referral_map);
  referralMapButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    Intent intent = new Intent(getActivity(), ReferralMapActivity.class);
    // This passes the entity as last saved, because form edits reach it only when save runs.
    intent.putExtra("customerEntity", customer);
    startActivity(intent);
   }
  });
  
  // If the code matches neither value, no button is checked, and save then leaves the stored code
  // unchanged.
  if("11".equals(customer.getGenderCode())) // female
   genderGroup.check(R.id.radio_button_female);
  else if("12".equals(customer.getGenderCode())) // male
   genderGroup.check(R.id.radio_button_male);
  
  birthdayField = (EditText) contentView.findViewById(R.id.birthday);
  birthdayField.setText(StringUtil.formatYearWeekday(customer.getBirthday()));
  DatePickerUtil.attachDatePicker(birthdayField);
  DebugLog.logDebug("CustomerBasicInfoFragment", "birthday: " + customer.getBirthday());

  statusGroup = (MaterialButtonToggleGroup) contentView.findViewById(R.id.status_segment);
  // The delete timestamp doubles as the hidden status; save sets it to the current time for hidden
  // and clears it for active.
  if(customer.getDeleteTstamp() != null) { // deleted
   statusGroup.check(R.id.hidden);
  } else {
   statusGroup.check(R.id.active);
  }

  Button savaButton = (Button) contentView.findViewById(R.id.button_save);
  cancelButton = (Button) contentView.findViewById(R.id.button_cancel);
  deleteButton = (Button) contentView.findViewById(R.id.button_delete);

  savaButton.setOnClickListener(saveListener);
  // The cancel button gets its listener in refreshButtons, not here.
  deleteButton.setOnClickListener(deleteListener);

  phoneButton = (Button) contentView.findViewById(R.id.button_phone);
  phoneButton.setOnClickListener(new View.OnClickListener(){
   public void onClick(View v){
    String phone = phoneField.getText().toString();
    WidgetUtil.showPhoneActions(getActivity(), phone);
   }
  });
  phone2Button = (Button) contentView.findViewById(R.id.button_phone2);
  phone2Button.setOnClickListener(new View.OnClickListener(){
   public void onClick(View v){
    String phone2 = phone2Field.getText().toString();
    WidgetUtil.showPhoneActions(getActivity(), phone2);
   }
  });

  emailButton = (Button) contentView.findViewById(R.id.button_email);
  emailButton.setOnClickListener(new View.OnClickListener(){
   public void onClick(View v){
    String email = "";
    // An empty email field does nothing; otherwise a mailto chooser opens with an empty title.
    if(StringUtil.isEmptyView(emailField)) return ;
    email = emailField.getText().toString();
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
    if(getActivity() != null)
     getActivity().startActivity(Intent.createChooser(intent, ""));
   }
  });

  mapViewButton = (Button) contentView.findViewById(R.id.button_map_view);
  mapViewButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // The address is URI-encoded into a geo search query, so "1 Main St" becomes
    // geo:0,0?q=1%20Main%20St.
    String geo = "geo:0,0?q=" + Uri.encode(addressField.getText().toString());
    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
    intent.setData(Uri.parse(geo));
    // A null result means no installed app handles geo URIs, so the dialog offers to open the maps
    // app's Play Store page.
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
     startActivity(intent);
    } else {
     AppAlertDialogBuilder dialog = new AppAlertDialogBuilder(getActivity());
     dialog.setTitle(R.string.error);
     dialog.setMessage(R.string.msg_map_app_not_installed);
     dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
       ;
      }
     });
     dialog.setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
       SystemUtil.openPlayStore(getActivity(), "com.google.android.apps.maps");
      }
     });
     dialog.setCancelable(true);
     dialog.show();
    }
   }
  });

  return contentView;
 }

 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent intent) {
  // Any non-null intent for request 1 is taken as a pick, whatever the result code is.
  if( requestCode == 1 && intent != null) {
   referralPicked = true;
   Customer referralCustomer = (Customer)intent.getSerializableExtra("customerEntity");
   referralField.setText(referralCustomer.getName());
   referralId = referralCustomer.getId();
  }
 }

 @Override
 public void onResume(){
  super.onResume();
  // Only the resume that follows a referral pick skips the refresh; every other resume recomputes
  // the button states from the field contents.
  if( referralPicked) referralPicked = false; else refreshButtons();
 }

 public static void deleteCustomer(final Customer customer) {
  // The bookings are fetched before the customer is deleted, and this same list drives both
  // booking removal and serviced-pet cleanup.
  List<Booking> bookingList = BookingMgr.getCustomerBookings(customer.getId(), false);
  // delete customer
  CustomerMgr.delete(customer);
  // delete booking
  if( bookingList.size() > 0) BookingMgr.deleteCustomerBookings(customer);
  // Payments are cleared by customer id, pets and serviced pets are removed only when the pet
  // feature is on, and consent records are removed last.
  PaymentMgr.clearCustomer(customer.getId());
  if(FeatureFlags.isPetEnabled()) {
   PetDao.deleteByCustomer(customer);
   // delete service pet
   if( bookingList.size() > 0) for(Booking booking : bookingList) ServicedPetMgr.deleteByBooking(booking);
  }
  CustomerConsentDao.Companion.deleteByCustomer(customer.getId());
 }

 /*
  * private methods
  */

 private void refreshButtons(){
  // Cancel / Close, Delete Button
  if(isRegistering) {
   cancelButton.setText(R.string.cancel);
   FontAwesomeDrawable.applyTopIcon(cancelButton, "fa-times", false, true);
  } else {
   cancelButton.setText(R.string.return_str);
   FontAwesomeDrawable.applyTopIcon(cancelButton, "fa-undo", false, true);
  }
  // Delete stays hidden while registering and when the screen was opened from a booking.
  deleteButton.setVisibility((returnResult || isRegistering) ? View.GONE : View.VISIBLE);

  // These enabled states reflect the field text at refresh time; typing does not update them until
  // the next refresh.
  emailButton.setEnabled(!StringUtil.isEmptyView(emailField));
  phoneButton.setEnabled(!StringUtil.isEmptyView(phoneField));
  phone2Button.setEnabled(!StringUtil.isEmptyView(phone2Field));
  mapViewButton.setEnabled(!StringUtil.isEmptyView(addressField));
  // The listener is replaced on every refresh. With returnResult, it puts the customer into the
  // activity's own intent and returns RESULT_CANCELED before finishing.
  cancelButton.setOnClickListener(new View.OnClickListener(){
   public void onClick(View v) {
    if(returnResult) {
     Intent intent = getActivity().getIntent();
     intent.putExtra("customerEntity", customer);
     getActivity().setResult(Activity.RESULT_CANCELED, intent);
    }
    hostActivity.finish();
   }
  });

 }

 /*
  * listener
  */

 // Delete listener
 private View.OnClickListener deleteListener = new View.OnClickListener(){
  public void onClick(View v){
   // show confirmation
   final AppAlertDialogBuilder dialog = new AppAlertDialogBuilder(hostActivity);
   dialog.setTitle(R.string.confirmation);
   // The customer's name is inserted into the confirmation message.
   dialog.setMessage(getString(R.string.msg_delete_customer, customer.getName()));
   dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
     deleteCustomer(customer);
     Toast.makeText(hostActivity, R.string.msg_deleted, Toast.LENGTH_SHORT).show();
     hostActivity.setResult(RESULT_DELETED);
     hostActivity.finish();
    }
   });
   dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
    }
   });
   dialog.create().show();
  }
 };
 
 // save listener
 private View.OnClickListener saveListener = new View.OnClickListener(){
  public void onClick(View v){
   DebugLog.logInfo("CustomerBasicInfoFragment", "Register/Update Button Cliked");
   
   // The name is required; the email is optional but must pass isValidEmail when it is not empty.
   if(StringUtil.isEmptyView(nameField)) {
    showMessage(getString(R.string.msg_mandate_common, getString(R.string.name)));
    return;
   }
   if( !StringUtil.isEmptyView(emailField) && !StringUtil.isValidEmail(emailField.getText().toString())) {
    showMessage(getString(R.string.msg_not_valid_common, getString(R.string.email)));
    return;
   }
   // set values
   customer.setName(nameField.getText().toString());
   customer.setAliasName(aliasNameField.getText().toString());
   customer.setPhoneNumber(phoneField.getText().toString());
   customer.setPhoneNumber2(phone2Field.getText().toString());
   customer.setEmail(emailField.getText().toString());
   customer.setWhatsappFlg(whatsappCheckBox.isChecked());
   customer.setLineFlg(lineCheckBox.isChecked());
   customer.setAddress(addressField.getText().toString());
   customer.setMemo(memoField.getText().toString());
   customer.setAlert(alertField.getText().toString());
   // This parses back the text that formatYearWeekday displayed or that the date picker filled in.
   customer.setBirthday(StringUtil.parseBirthday(birthdayField.getText().toString()));
   customer.setZipCode(zipCodeField.getText().toString());
   customer.setReferralCustomerId(referralId);

   if( statusGroup.getCheckedButtonId() == R.id.hidden){
    customer.setDeleteTstamp(new java.util.Date());
   } else {
    customer.setDeleteTstamp(null);
   }
   if( genderGroup.getCheckedButtonId() == R.id.radio_button_female){
    customer.setGenderCode("11");
   } else if( genderGroup.getCheckedButtonId() == R.id.radio_button_male) {
    customer.setGenderCode("12");
   }
   // register
   if(isRegistering) {
    CustomerMgr.register(customer);
    Toast.makeText(hostActivity, R.string.msg_saved, Toast.LENGTH_SHORT).show();
    isRegistering = false;
    if( fromOnlineBooking) { // customer from online booking -> go to booking
     Intent intent = new Intent(getActivity(), ScheduleActivity.class);
     intent.putExtra("customerEntity", customer);
     Bundle extras = getActivity().getIntent().getExtras();
     if( extras != null)
      intent.putExtras(extras);
     startActivity(intent);
    } else {
     // A normal registration returns code 1 with the customer. The online-booking path instead
     // starts ScheduleActivity and forwards every original extra, including the online booking.
     hostActivity.setResult(1, new Intent().putExtra("customerEntity", customer));
    }
    // The form now enters edit mode: the host holds the saved customer, and refreshButtons turns
    // cancel into return and hides delete again when returnResult is set.
    deleteButton.setVisibility(View.VISIBLE);
    hostActivity.bookingButton.setVisibility(View.VISIBLE);
    isRegistering = false;
    hostActivity.customer = customer;
    refreshButtons();
   } else { // update
    // The update uses the same entity, whose id was fixed when the form was built.
    CustomerMgr.update(customer);
    Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
   }
  }
 };
}
