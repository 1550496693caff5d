package com.fenvevo.merchant.reader.autoreceipt

import android.content.Context
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * The modal that tells the merchant about stopping auto receipts. Written from its injector alone:
 * nothing in the tree shows it or reads more of it.
 */
class StopAutoReceiptsNotificationModal : BottomSheetDialogFragment() {

    @Inject
    lateinit var analytics: Analytics

    override fun onAttach(context: Context) {
        DaggerHandler.getReaderComponent().inject(this)
        super.onAttach(context)
    }
}
