/*
 * Screen where the user types or picks a phone number and asks for a receipt to be sent by SMS.
 * The activity is a passive view: text edits, send taps, contact-pick results and the confirmation
 * dialog's positive button are all handed to the injected presenter. The presenter reports back
 * through the view callbacks for loading, the send button, the phone text and success or error.
 * Injection must run first in onSafeCreate, then the views are bound, and only after that is the
 * view attached and the optional phone spec passed to the presenter.
 */
package com.fenvevo.merchant.reader.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.helpers.ProgressDialogHelper
import com.fenvevo.merchant.reader.presenter.SendSmsReceiptPresenter
import com.fenvevo.merchant.reader.serverdriven.model.PhoneSpec
import com.fenvevo.merchant.reader.util.KeyboardUtils
import com.fenvevo.merchant.reader.util.OSUtils
import com.fenvevo.merchant.reader.util.PermissionUtils
import com.fenvevo.merchant.reader.util.ThemeUtils
import com.fenvevo.merchant.reader.util.Utils

import javax.inject.Inject
import logging.AppLog

class SendSmsReceiptActivity : SumUpReaderModuleBaseActivity(), SendSmsReceiptPresenter.View {
    @Inject
    lateinit var sendSmsReceiptPresenter: SendSmsReceiptPresenter

    @Inject
    lateinit var permissionUtils: PermissionUtils

    /**
     * The three views are lateinit and bound in initViews, so calling any view callback before
     * onSafeCreate has run would throw.
     */
    lateinit var receiptPhone: EditText
    lateinit var btnSend: Button
    lateinit var contactPickerButton: ImageButton
    /**
     * Holds the processing dialog shown by toggleLoading(true) and is reset to null once that
     * dialog is dismissed.
     */
    var dialog: Dialog? = null

    private fun initContactPicker() {
        // Without a contact picker the button is hidden. Otherwise a tap picks directly if
        // permission is held, or asks for it, and the pick resumes in onRequestPermissionsResult.
        if (!OSUtils.isContactPickerAvailable(this)) {
            contactPickerButton.visibility = View.GONE
        } else {
            contactPickerButton.setOnClickListener {
                if (permissionUtils.hasContactsPermission(this)) {
                    sendSmsReceiptPresenter.pickPhone(this)
                } else {
                    requestContactsPermission()
                }
            }
        }
    }

    private fun requestContactsPermission() {
        permissionUtils.requestContactsPermission(
            this,
            REQUEST_CODE_PERMISSION_CONTACTS_PHONE,
            R.string.sumup_receipt_contacts_permission_request_text
        )
    }

    @SuppressLint("MissingSuperCall")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result goes to the presenter together with its request code, and the
        // presenter decides whether it is a contact pick; super is not called.
        sendSmsReceiptPresenter.onPickContactResponse(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_PERMISSION_CONTACTS_PHONE -> {
                // After any answer to the contacts request, calls setCanAskPermission and then
                // re-checks the real grant instead of reading grantResults, so a denial leaves the
                // screen unchanged.
                permissionUtils.setCanAskPermission(this, Manifest.permission.READ_CONTACTS)
                if (permissionUtils.hasContactsPermission(this)) {
                    sendSmsReceiptPresenter.pickPhone(this)
                }
            }
            else -> {}
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen, but super still runs and its result is
        // returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initViews() {
        receiptPhone = findViewById(R.id.receipt_phone)
        contactPickerButton = findViewById(R.id.pick_phone_contact)
        btnSend = findViewById(R.id.receipt_btn_send)
        receiptPhone.addTextChangedListener(object : Utils.AfterTextChangedOnlyTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // Each edit hands the whole Editable to the presenter.
                sendSmsReceiptPresenter.onPhoneNumberChanged(editable)
            }
        })
        btnSend.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            // Sends the field's raw text, so any validation of the number lies with the presenter.
            sendSmsReceiptPresenter.sendSmsReceipt(
                receiptPhone.text.toString()
            )
        }
    }

    private fun initToolbar() {
        // Throws IllegalStateException if the theme provides no action bar.
        val actionBar = requireNotNull(supportActionBar)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.title = getString(R.string.sumup_btn_send_to_mobile)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        // Has to come first, because setView and setPhoneSpec below use the lateinit presenter and
        // the tap handlers read permissionUtils.
        ReaderModuleCoreState.Instance().inject(this)
        // set content view
        setContentView(R.layout.sumup_activity_send_sms_receipt)
        // ADJUST_RESIZE shrinks the layout while the keyboard is open, and STATE_HIDDEN keeps the
        // keyboard closed on entry.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        window.statusBarColor = ThemeUtils.getColorFromThemeAttribute(R.attr.sumupColorConfirm, this)
        // init UI elements
        initToolbar()
        initViews()
        initContactPicker()

        sendSmsReceiptPresenter.setView(this)
        if (intent.extras != null && intent.extras?.containsKey(PHONE_SPEC_EXTRA) == true) {
            // If the extra holds another type, the safe cast passes null to setPhoneSpec; if the
            // key is missing, setPhoneSpec is never called.
            val phoneSpec = intent.extras?.getSerializable(PHONE_SPEC_EXTRA) as? PhoneSpec
            sendSmsReceiptPresenter.setPhoneSpec(phoneSpec)
        }
    }

    // The receipt has been sent to the server
    override fun onSmsReceiptSent() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // The receipt has NOT been sent to the server
    override fun onSmsReceiptError() {
        AppLog.debug("showRequestError() called")
        Utils.showMessage(
            this, getString(R.string.sumup_receipt_request_failed)
        )
    }

    override fun toggleLoading(isLoading: Boolean) {
        // Showing or dismissing a dialog on a finishing or destroyed activity can throw, so such
        // calls are ignored.
        if (isFinishing || isDestroyed) {
            return
        }

        if (isLoading) {
            // Each call with true builds a new dialog and replaces the stored reference.
            val processingDialog = ProgressDialogHelper.getProcessingDialog(this)
            processingDialog.show()
            dialog = processingDialog
        } else {
            // dismiss dialog if showing
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    override fun showPhoneNumberConfirmationDialog(
        phoneNumber: String,
        countryCode: String,
        localisedBusinessCountryName: String,
    ) {
        // A positive answer sends the number as it was passed in here, not a fresh read of the
        // field.
        Utils.showPhoneNumberConfimationDialog(this, phoneNumber, countryCode, localisedBusinessCountryName) { _: DialogInterface?, _: Int ->
            sendSmsReceiptPresenter.processReceiptRequest(phoneNumber)
        }
    }

    override fun sendButtonEnabled(isEnabled: Boolean) {
        btnSend.isEnabled = isEnabled
    }

    override fun setPhoneNumber(numberPicked: String) {
        // setText also fires the text watcher, so a picked number reaches onPhoneNumberChanged
        // just as typed input does.
        receiptPhone.setText(numberPicked)
    }

    companion object {
        const val PHONE_SPEC_EXTRA = "PHONE_SPEC_EXTRA"
        /**
         * Matched in onRequestPermissionsResult to recognise the contacts permission answer.
         */
        const val REQUEST_CODE_PERMISSION_CONTACTS_PHONE = 48
        const val REQUEST_CODE = 99
    }
}
