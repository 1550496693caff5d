/*
 * Offers PDF sharing and viewing from a fragment through the system chooser. The chooser is
 * launched only when some activity can handle the intent; otherwise nothing happens.
 */
package com.fenvevo.base.common.util

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

fun Fragment.openAppChooser(intent: Intent) {
    if (intent.resolveActivity(requireActivity().packageManager) != null) {
        startActivity(Intent.createChooser(intent, null))
    }
}

fun Fragment.sharePdfFile(pdfUri: Uri) {
    openAppChooser(
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, pdfUri)
            type = "application/pdf"
            // Read permission lets the chosen app open the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
    )
}

fun Fragment.viewPdf(uri: Uri) {
    openAppChooser(
        Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(uri, "application/pdf")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // This call must come after the flags assignment, which would otherwise replace it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    )
}
