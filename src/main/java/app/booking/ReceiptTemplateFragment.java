/*
 * Edits the receipt header stored in AppPreferences and sends demo documents built by
 * ReceiptBuilder.createDemoInvoice, so the template can be checked by email, SMS, messenger share
 * or print. The fields are filled from preferences in loadSettings and written back only by the
 * save button, while the send paths read the stored salon name, not the field. The test-type
 * toggle chooses between receipt and invoice for every send path and enables printing only for
 * receipts. The host must be a ReceiptActivity that is also a ToolbarActivity, because both casts
 * are used.
 */
package app.booking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.MailSettingActivity;
import au.com.alrirex.activity.admin.ReceiptActivity;
import au.com.alrirex.db.entity.Payment;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.util.AppPreferences;
import app.util.ConnectivityCheck;
import app.util.DebugLog;
import app.util.MailSendTask;
import app.util.ReceiptBuilder;
import app.util.StringUtil;
import app.util.SystemUtil;

public class ReceiptTemplateFragment extends BaseFragment {

	private EditText salonName1Field;
	private EditText salonName2Field;
	private EditText telField;
	private EditText businessNoField;
	private EditText paymentInfoField;
	private EditText emailField;
	private EditText phoneField;
	private Button printButton;
    /**
     * Set in onCreateView by casting getActivity(), which throws ClassCastException if the host is
     * another activity.
     */
    ReceiptActivity receiptActivity;

	/**
	 * Field initializers run when the fragment is constructed, before onCreateView, so this and
	 * the other listener fields are non-null when assigned to buttons.
	 */
	private final OnClickListener printListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Payment payment = ReceiptBuilder.createDemoInvoice(getActivity());
			((ToolbarActivity) requireActivity()).printPayment(payment, false);
		}
	};
	private MaterialButtonToggleGroup testTypeSegment;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		contentView = inflater.inflate(R.layout.receipt_template, container, false);
		receiptActivity = (ReceiptActivity) getActivity();

		salonName1Field = contentView.findViewById(R.id.salon_name_1);
		salonName2Field = contentView.findViewById(R.id.salon_name_2);
		telField = contentView.findViewById(R.id.tel);
		businessNoField = contentView.findViewById(R.id.business_no);
		TextView paymentInfoLabel = contentView.findViewById(R.id.payment_info_label);
		paymentInfoLabel.setText(String.format("%s\n(%s)", getString(R.string.payment_info), getString(R.string.invoice)));
		paymentInfoField = contentView.findViewById(R.id.payment_info);
		emailField = contentView.findViewById(R.id.email);
		// Pre-filled with the last test address and number, which are saved only when a send is
		// attempted.
		emailField.setText(AppPreferences.getLastReminderTestEmail());
		phoneField = contentView.findViewById(R.id.phone);
		phoneField.setText(AppPreferences.getLastReminderTestTel());

		Button saveButton = contentView.findViewById(R.id.button_save);
		saveButton.setOnClickListener(saveListener);
		contentView.findViewById(R.id.button_reset).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset reloads the stored values and discards unsaved edits.
				loadSettings();
			}
		});
		contentView.findViewById(R.id.send_email).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order: email present (stored even if a later check fails),
				// salon name saved, mail account set; only then is a demo invoice built.
				if (StringUtil.isEmptyView(emailField)) {
					showMessage(getString(R.string.msg_mandate_common, getString(R.string.email)));
					return;
				}
				AppPreferences.setLastReminderTestEmail(emailField.getText().toString());
				if (!isSalonNameSet()) {
					showMessage(getString(R.string.msg_mandate_register_common, getString(R.string.template)));
					return;
				}
				// With no stored mail account, the dialog's button opens MailSettingActivity and
				// nothing is sent.
				if (StringUtil.isNullOrEmpty(AppPreferences.getGmailAccount())) {
					showDialog(R.string.msg_set_gmail_account, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(receiptActivity, MailSettingActivity.class);
							startActivity(intent);
						}
					});
				} else {
					Payment payment = ReceiptBuilder.createDemoInvoice(receiptActivity);
					// The receipt test needs an active network and sends plain text through
					// MailSendTask; the invoice test goes through ReceiptBuilder.sendByEmail with
					// the last argument true.
					if (testTypeSegment.getCheckedButtonId() == R.id.test_receipt) {
						if (!ConnectivityCheck.checkActiveNetwork(receiptActivity, true)) return;
						String receipt = new ReceiptBuilder().toPlainText(receiptActivity, payment);
						DebugLog.logDebug("ReceiptTemplateFragment", "receipt : " + receipt);
						new MailSendTask(receiptActivity, emailField.getText().toString(), receipt, null).execute();
					} else {
						ReceiptBuilder.sendByEmail(requireActivity(), payment, emailField.getText().toString(), true);
					}
				}
			}
		});
		printButton = contentView.findViewById(R.id.button_receipt_print);
		printButton.setOnClickListener(printListener);
		contentView.findViewById(R.id.smsSend).setOnClickListener(smsListener);
		contentView.findViewById(R.id.whatsapp).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendViaMessenger(SystemUtil.ShareTarget.WHATSAPP);
			}
		});
		contentView.findViewById(R.id.line).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendViaMessenger(SystemUtil.ShareTarget.LINE);
			}
		});

		// Assigned after the email listener is created, but that listener reads it only when
		// clicked, so it is set by then.
		testTypeSegment = contentView.findViewById(R.id.test_type_segment);
		testTypeSegment.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
			@Override
			public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
				// uncheckedは処理しない
				if (!isChecked) return;
				boolean isReceipt = (checkedId == R.id.test_receipt);
				// Printing is enabled only while the receipt test is selected.
				printButton.setEnabled(isReceipt);
			}
		});

		contentView.findViewById(R.id.button_drawer_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ToolbarActivity) requireActivity()).printTicket();
			}
		});

		loadSettings();
		return contentView;
	}

	private final OnClickListener smsListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (StringUtil.isEmptyView(phoneField)) {
				showMessage(getString(R.string.msg_mandate_common, getString(R.string.tel_no)));
			} else {
				AppPreferences.setLastReminderTestTel(phoneField.getText().toString());
				if (!isSalonNameSet()) {
					showMessage(getString(R.string.msg_mandate_register_common, getString(R.string.template)));
					return;
				}
				sendSms();
			}
		}
	};

	private void sendSms() {
		// true when the invoice test is selected and false for the receipt test; the same rule is
		// used in sendViaMessenger.
		boolean isTest = testTypeSegment.getCheckedButtonId() == R.id.test_invoice;
		String phoneNo = StringUtil.digitsAndPlus(phoneField.getText().toString());
		String text = new ReceiptBuilder().toText(getActivity(), ReceiptBuilder.createDemoInvoice(getActivity()), isTest, false);
		DebugLog.logDebug("ReceiptTemplateFragment", text);
		SystemUtil.sendSmsNoActivityResult(getActivity(), phoneNo, text);
	}

	private boolean isSalonNameSet() {
		// Reads the saved preference, so text typed into the field does not count until it is
		// saved.
		return !StringUtil.isNullOrEmpty(AppPreferences.getReceiptSalonName1());
	}

	private final OnClickListener saveListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Salon name 1 is the only required field; the other four fields are saved even when
			// empty.
			if (StringUtil.isEmptyView(salonName1Field))
				showMessage(receiptActivity.getString(R.string.msg_mandate_common, receiptActivity.getString(R.string.salon_name) + " 1"));
			else {
				AppPreferences.setReceiptSalonName1(salonName1Field.getText().toString());
				AppPreferences.setReceiptSalonName2(salonName2Field.getText().toString());
				AppPreferences.setReceiptTelNo(telField.getText().toString());
				AppPreferences.setReceiptOtherInfo(businessNoField.getText().toString());
				AppPreferences.setInvoicePaymentInfo(paymentInfoField.getText().toString());
				Toast.makeText(receiptActivity, R.string.msg_saved, Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void loadSettings() {
		salonName1Field.setText(AppPreferences.getReceiptSalonName1());
		salonName2Field.setText(AppPreferences.getReceiptSalonName2());
		telField.setText(AppPreferences.getReceiptTelNo());
		businessNoField.setText(AppPreferences.getReceiptOtherInfo());
		paymentInfoField.setText(AppPreferences.getInvoicePaymentInfo());
	}

	private void sendViaMessenger(SystemUtil.ShareTarget target) {
		if (!isSalonNameSet()) {
			showMessage(getString(R.string.msg_mandate_register_common, getString(R.string.template)));
			return;
		}
		boolean isTest = testTypeSegment.getCheckedButtonId() == R.id.test_invoice;
		Payment payment = ReceiptBuilder.createDemoInvoice(receiptActivity);
		// Built from the demo invoice and the saved template, then handed to SystemUtil.shareTo
		// for the chosen target.
		String text = new ReceiptBuilder().toText(receiptActivity, payment, isTest, false);
		SystemUtil.shareTo(getActivity(), text, target);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
