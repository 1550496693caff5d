/*
 * Hosts the reader troubleshooting flow on one screen that swaps fragments. A caller builds the
 * start intent with getIntent, which stores a step, a caller and an optional reader as extras.
 * onSafeCreate inflates the layout, subscribes to the view model's navigation commands and passes
 * those extras to the view model. Each command the view model emits is applied to this activity as
 * the Navigation target, and it calls one of the show methods to put the matching fragment on
 * screen.
 */
package com.fenvevo.merchant.reader.troubleshooting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.merchant.reader.databinding.SumupActivityReaderTroubleshootingBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment

class ReaderTroubleshootingActivity : SumUpBaseActivity(), Navigation {

    private lateinit var binding: SumupActivityReaderTroubleshootingBinding

    private val viewModel by lazy {
        ViewModelProvider(this)[ReaderTroubleshootingViewModel::class.java]
    }

    /**
     * Read lazily on first use. If the step extra is missing or has another type, it throws
     * IllegalArgumentException, so an intent not built by getIntent fails when onSafeCreate reads
     * it.
     */
    private val troubleshootingStep by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTING_STEP) as? TroubleshootingStep
            ?: throw IllegalArgumentException("Missing $EXTRA_TROUBLESHOOTING_STEP key")
    }

    private val troubleshootingCaller by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTING_CALLER) as? TroubleshootingCaller
            ?: throw IllegalArgumentException("Missing $EXTRA_TROUBLESHOOTING_CALLER key")
    }

    /**
     * Unlike the step and the caller, the reader is optional. It is null when the extra is absent
     * or has another type.
     */
    private val troubleshootedReader by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTED_READER) as? TroubleshootedReader
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are ready before the base
        // class's creation logic runs.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        binding = SumupActivityReaderTroubleshootingBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        initObserver()
        viewModel.initTroubleshooting(troubleshootingStep, troubleshootingCaller, troubleshootedReader)
    }

    override fun showBtConnectionFailureStep(troubleshootedReader: TroubleshootedReader) {
        // All four step methods call showFragment with the same false flag. They differ only in
        // the fragment they build and the arguments it receives.
        showFragment(BtConnectionFailureFragment.newInstance(troubleshootedReader), false)
    }

    override fun showBtResetOptionStep(troubleshootedReader: TroubleshootedReader) {
        showFragment(BtResetOptionFragment.newInstance(troubleshootedReader), false)
    }

    override fun showReaderNotFoundStep(caller: TroubleshootingCaller, troubleshootedReader: TroubleshootedReader) {
        showFragment(ReaderNotFoundFragment.newInstance(caller, troubleshootedReader), false)
    }

    override fun showReaderSelectionStep(caller: TroubleshootingCaller) {
        showFragment(ReaderSelectionFragment.newInstance(caller), false)
    }

    private fun initObserver() {
        // A command's content is invoked with this activity only when contentIfNotHandled returns
        // non-null, and that content chooses which show method runs.
        viewModel.navigationCommand.observe(this) { navigationCommand ->
            navigationCommand.contentIfNotHandled?.invoke(this)
        }
    }

    companion object {

        private const val EXTRA_TROUBLESHOOTING_STEP = "troubleshooting_step"
        private const val EXTRA_TROUBLESHOOTING_CALLER = "troubleshooting_caller"
        private const val EXTRA_TROUBLESHOOTED_READER = "troubleshooted_reader"

        /**
         * JvmStatic exposes getIntent to Java callers as a static method on the activity class. A
         * null reader is still stored under its key, and troubleshootedReader then reads it back
         * as null.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            step: TroubleshootingStep,
            caller: TroubleshootingCaller,
            troubleshootedReader: TroubleshootedReader?
        ): Intent =
            Intent(context, ReaderTroubleshootingActivity::class.java).apply {
                putExtra(EXTRA_TROUBLESHOOTING_STEP, step)
                putExtra(EXTRA_TROUBLESHOOTING_CALLER, caller)
                putExtra(EXTRA_TROUBLESHOOTED_READER, troubleshootedReader)
            }
    }
}
