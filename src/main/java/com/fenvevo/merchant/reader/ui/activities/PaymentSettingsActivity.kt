package com.fenvevo.merchant.reader.ui.activities

import android.os.Bundle
import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment

/**
 * Hosts the reader settings that LoadSumUpCardReaderSettingsActivity opens.
 */
class PaymentSettingsActivity : SumUpBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.sumup_fragment_container)
        if (savedInstanceState == null) {
            showFragment(PaymentSettingsFragment(), false)
        }
    }
}
