/*
 * Shows Bluetooth setup steps for the reader passed in through newInstance, and offers a link to
 * the support page. onCreate injects the use cases and config. onViewCreated wires clicks and
 * observers and then calls viewModel.init with the reader. A Success state fills the title, image,
 * instruction list and update hint, and any other state closes the screen. A support click goes
 * through the view model and comes back as a one-shot event carrying the URL, which opens either
 * in an in-app web view or in a Chrome tab.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.base.common.util.WebUtil
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupLayoutBluetoothHelpInstructionsBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import javax.inject.Inject

class BluetoothSetupInstructionsFragment :
    Fragment(R.layout.sumup_fragment_bluetooth_setup_instructions) {
    @Inject
    lateinit var getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase

    @Inject
    lateinit var getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase

    @Inject
    lateinit var appConfigProvider: ConfigProvider

    @Inject
    lateinit var webUtil: WebUtil

    /**
     * Built on first use, which happens after onCreate has injected the two use cases that the
     * factory passes on; reading it before injection would fail on the lateinit fields.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BluetoothSetupInstructionsViewModel.Factory(
                getBluetoothSetupInstructionsUiModelUseCase,
                getBaseSupportUrlByCountryUseCase,
            ),
        )[BluetoothSetupInstructionsViewModel::class.java]
    }
    private val binding by viewBinding(SumupLayoutBluetoothHelpInstructionsBinding::bind)

    /**
     * Throws IllegalArgumentException if the argument is absent or is not a TroubleshootedReader,
     * so the fragment must be created through newInstance.
     */
    private val troubleshootedReader: TroubleshootedReader by lazy {
        arguments?.get(TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader
            ?: throw IllegalArgumentException("Missing TROUBLESHOOTED_READER_ARG key")
    }

    /**
     * Runs on every Success emission and rebuilds the list with a fresh adapter each time.
     */
    private fun handleUiState(uiState: BluetoothSetupInstructionsUiState) {
        uiState.bluetoothSetupInstructionsUiModel.also { uiModel ->
            val adapter = InstructionsAdapter()
            adapter.submitList(uiModel.instructions)
            binding.rvInstruction.also {
                it.adapter = adapter
                it.setHasFixedSize(true)
            }
            binding.tvHelpTitle.text = getString(uiModel.title)
            binding.ivReaderIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    uiModel.readerImg,
                ),
            )
            // The software update group is hidden unless the model says the reader could need an
            // update.
            binding.groupSoftwareUpdate.isVisible = uiModel.couldRequireSoftwareUpdate
            // Underline and bold both cover the label's whole current text, from 0 to its length;
            // a 5-character label gets both spans over 0..5.
            binding.tvNotifyAction.run {
                text = SpannableString(binding.tvNotifyAction.text).apply {
                    setSpan(
                        UnderlineSpan(),
                        0,
                        binding.tvNotifyAction.text.length,
                        0,
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        binding.tvNotifyAction.text.length,
                        0,
                    )
                }
            }
        }
    }

    private fun initListener() {
        // Every header bar button closes the screen
        binding.headerBar.run {
            binding.navigationIcon.setOnClickListener { closeFragment() }
            binding.backToHome.setOnClickListener { closeFragment() }
            binding.backToHomeIcon.setOnClickListener { closeFragment() }
        }
        // Unlike the header buttons, this finishes the whole activity rather than dispatching a
        // back press.
        binding.btnConnect.setOnClickListener {
            requireActivity().finish()
        }
        binding.tvNotifyAction.setOnClickListener {
            viewModel.onSupportClicked()
        }
    }

    private fun initObservers() {
        // A Success with null data changes nothing on screen, while any non-Success state closes
        // the screen.
        viewModel.uiState.observe(viewLifecycleOwner) {
            if (it is ViewState.Success) {
                it.data?.let { data -> handleUiState(data) }
            } else {
                closeFragment()
            }
        }
        // Only non-null content opens a page.
        viewModel.openSupportPageEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.also { openSupportPage(Uri.parse(it)) }
        }
    }

    private fun openSupportPage(url: Uri) {
        // Register builds open the URL in the in-app web view activity, and all other builds open
        // it in a Chrome tab.
        if (appConfigProvider.isRegisterApp) {
            val intent =
                ReaderWebViewActivity.getIntent(requireActivity().baseContext, url)
            requireActivity().startActivity(intent)
        } else {
            webUtil.openChromeTab(requireActivity(), url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields are set before anything
        // else in the lifecycle reads them.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and observers are attached before init, so the state that init produces
        // reaches a registered observer.
        initListener()
        initObservers()
        viewModel.init(troubleshootedReader)
    }

    private fun closeFragment() {
        // Dispatching a back press lets the activity's back handling decide whether this pops the
        // fragment or leaves the screen.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

        fun newInstance(troubleshootedReader: TroubleshootedReader): BluetoothSetupInstructionsFragment {
            return BluetoothSetupInstructionsFragment().also {
                // The reader travels in the arguments bundle under the key that
                // troubleshootedReader reads back.
                it.arguments = bundleOf(TROUBLESHOOTED_READER_ARG to troubleshootedReader)
            }
        }
    }
}
