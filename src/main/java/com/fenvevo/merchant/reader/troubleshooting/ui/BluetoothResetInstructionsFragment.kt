/*
 * Shows the Bluetooth reset steps for the reader passed in its arguments, and lets the user leave
 * the screen or open a support page. Dependencies are injected in onCreate, and the view model is
 * built lazily from them. onViewCreated attaches click listeners and observers, then starts the
 * view model with the reader. A Success state fills the list, title, icon and update section; any
 * other state closes the screen. Tapping the support text goes through the view model, which sends
 * back a URL event that is opened in a web view or a Chrome tab.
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
import androidx.core.net.toUri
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
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import javax.inject.Inject

internal class BluetoothResetInstructionsFragment :
    Fragment(R.layout.sumup_fragment_bluetooth_reset_instructions) {

    @Inject
    lateinit var getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase

    @Inject
    lateinit var appConfigProvider: ConfigProvider

    @Inject
    lateinit var webUtil: WebUtil

    /**
     * Lazy so that the factory reads the injected use cases only when first used; touching it
     * before onCreate injects them would fail on an uninitialized lateinit.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BluetoothResetInstructionsViewModel.Factory(
                getBluetoothResetInstructionsUiModelUseCase,
                getReaderMarketingNameUseCase,
                getBaseSupportUrlByCountryUseCase
            )
        )[BluetoothResetInstructionsViewModel::class.java]
    }

    private val binding by viewBinding(SumupLayoutBluetoothHelpInstructionsBinding::bind)

    /**
     * Fails fast with IllegalArgumentException if the argument is missing or is not a
     * TroubleshootedReader; newInstance is what puts it there.
     */
    private val troubleshootedReader: TroubleshootedReader by lazy {
        arguments?.get(TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader
            ?: throw IllegalArgumentException("Missing $TROUBLESHOOTED_READER_ARG key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because the lazy viewModel and the listeners rely on these fields.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initObservers()
        // Runs after the observers are attached, so the states it publishes have a listener from
        // the start.
        viewModel.init(troubleshootedReader)
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            if (uiState is ViewState.Success) {
                // A Success whose data is null leaves the screen unchanged instead of closing it.
                uiState.data?.let { handleUiState(it) }
            } else {
                // Every state other than Success backs out of the screen.
                closeFragment()
            }
        }
        viewModel.openSupportPageEvent.observe(viewLifecycleOwner) { url ->
            url.contentIfNotHandled?.let {
                openSupportPage(it.toUri())
            }
        }
    }

    private fun handleUiState(uiState: BluetoothResetInstructionsUiState) {
        val uiModel = uiState.bluetoothResetInstructionsUiModel
        // A new adapter is built and filled on each Success state.
        val instructionsAdapter = InstructionsAdapter().apply {
            submitList(uiModel.instructions)
        }
        with(binding) {
            rvInstruction.apply {
                adapter = instructionsAdapter
                setHasFixedSize(true)
            }
            // The title resource is a format string, with the reader's marketing name as its
            // argument.
            tvHelpTitle.text = getString(uiModel.title, uiState.readerMarketingName)
            ivReaderIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), uiModel.readerImg)
            )
            groupSoftwareUpdate.isVisible = uiModel.couldRequireSoftwareUpdate
            // Wraps the text already in the view, so the underline and bold span it from 0 to its
            // full length, e.g. 0..12 for a 12-character label; flags are 0.
            tvNotifyAction.text = SpannableString(tvNotifyAction.text).apply {
                setSpan(UnderlineSpan(), 0, tvNotifyAction.text.length, 0)
                setSpan(
                    StyleSpan(Typeface.BOLD), 0, tvNotifyAction.text.length, 0
                )
            }
        }
    }

    private fun initListener() {
        // Every header bar control just closes this screen
        with(binding.headerBar) {
            binding.navigationIcon.setOnClickListener { closeFragment() }
            binding.backToHome.setOnClickListener { closeFragment() }
            binding.backToHomeIcon.setOnClickListener { closeFragment() }
        }
        // Unlike the header controls, this finishes the whole activity rather than dispatching a
        // back press.
        binding.btnConnect.setOnClickListener { requireActivity().finish() }
        binding.tvNotifyAction.setOnClickListener {
            viewModel.onSupportClicked()
        }
    }

    private fun openSupportPage(supportUrl: Uri) {
        // Register builds show the page in the in-app ReaderWebViewActivity; all other builds use
        // a Chrome tab.
        if (appConfigProvider.isRegisterApp) {
            requireActivity().startActivity(
                ReaderWebViewActivity.getIntent(
                    requireActivity().baseContext,
                    supportUrl
                )
            )
        } else {
            webUtil.openChromeTab(
                requireActivity(),
                supportUrl
            )
        }
    }

    private fun closeFragment() {
        // Going through the dispatcher lets any registered back callbacks handle it before the
        // default back behaviour.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

        /**
         * Stores the reader as a Serializable under the key that troubleshootedReader reads back.
         */
        fun newInstance(troubleshootedReader: TroubleshootedReader) =
            BluetoothResetInstructionsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TROUBLESHOOTED_READER_ARG, troubleshootedReader)
                }
            }
    }
}
