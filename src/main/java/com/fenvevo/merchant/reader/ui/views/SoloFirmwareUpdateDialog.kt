/*
 * Shows an alert dialog with a title, a message about updating a Solo reader, and one OK button.
 * The tag the caller uses when showing the fragment decides what OK does: with
 * CARD_READER_PAGE_TAG it dismisses the dialog and finishes the hosting activity, and with any
 * other tag it only dismisses.
 */
package com.fenvevo.merchant.reader.ui.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import javax.inject.Inject

class SoloFirmwareUpdateDialog : DialogFragment() {

    @Inject
    lateinit var readerPreferencesManager: ReaderPreferencesManager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.sumup_update_solo_title)
        builder.setMessage(R.string.sumup_update_solo_message)
            .setPositiveButton(R.string.sumup_btn_ok) { dialog, _ ->
                // When shown from the card reader page, the hosting activity is closed as well
                if (tag == CARD_READER_PAGE_TAG) {
                    dialog.dismiss()
                    // This runs after dismiss(), so the dialog is closed before the activity that
                    // owns it is finished.
                    requireActivity().finish()
                } else dialog.dismiss()
            }
        return builder.create()
    }

    companion object {
        /**
         * The tag must match this string exactly; a fragment shown with a different tag or no tag
         * only dismisses on OK.
         */
        const val CARD_READER_PAGE_TAG = "called_from_cr_page"
    }
}
