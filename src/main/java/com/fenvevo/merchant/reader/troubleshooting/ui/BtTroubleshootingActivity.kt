package com.fenvevo.merchant.reader.troubleshooting.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract
import javax.inject.Inject

/**
 * Legacy Bluetooth troubleshooting: the toggle step, then the reset step, as the presenter says.
 */
class BtTroubleshootingActivity : SumUpBaseActivity(), BtTroubleshootingContract.View {

    @Inject
    lateinit var mBtTroubleshootingPresenter: BtTroubleshootingContract.Presenter

    /** How much of the troubleshooting the caller wants shown. */
    enum class Mode { SHORT }

    /** The screen that started the troubleshooting. */
    enum class Caller { CARD_READER_PAGE }

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.sumup_fragment_container)
        mBtTroubleshootingPresenter.attachView(this)
    }

    override fun onDestroy() {
        mBtTroubleshootingPresenter.detachView()
        super.onDestroy()
    }

    override fun showBtToggleStep() {
        showFragment(PinPlusBtToggleFragment(), false)
    }

    override fun showBtResetHomeStep(hasDoneAllBtResetOptions: Boolean, wereAllBtResetDone: Boolean) {
        showFragment(
            BtResetHomeFragmentBuilder.newBtResetHomeFragment(hasDoneAllBtResetOptions, wereAllBtResetDone),
            false
        )
    }

    companion object {
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_CALLER = "caller"

        @JvmStatic
        fun getIntent(context: Context, mode: Mode, caller: Caller): Intent =
            Intent(context, BtTroubleshootingActivity::class.java).apply {
                putExtra(EXTRA_MODE, mode)
                putExtra(EXTRA_CALLER, caller)
            }
    }
}
