/*
 * Shows the screen for a card reader that could not be found, using the reader and caller passed
 * in its arguments. The injected use cases go into a view model factory. The view model is started
 * from onViewCreated, and its state then drives every text, image and visibility on the screen.
 * The connect button returns the reader to the hosting activity as a result and closes it. The
 * help link sends a one-time event that opens the Bluetooth setup instructions. Injection in
 * onCreate must finish before the lazy view model is first read.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.viewBinding
import designsystem.NavigationIcon
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderNotFoundBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

class ReaderNotFoundFragment :
    Fragment(R.layout.sumup_fragment_reader_not_found) {

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var getReaderNotFoundUiModelUseCase: GetReaderNotFoundUiModelUseCase

    /**
     * Built on first access, which happens in onViewCreated, after onCreate has filled the
     * lateinit use cases; reading it earlier would throw because the factory needs them.
     */
    private val viewModel: ReaderNotFoundViewModel by lazy {
        ViewModelProvider(
            this,
            ReaderNotFoundViewModel.Factory(
                getReaderNotFoundUiModelUseCase,
                getReaderMarketingNameUseCase,
            )
        )[ReaderNotFoundViewModel::class.java]
    }

    private val binding by viewBinding(SumupFragmentReaderNotFoundBinding::bind)

    /**
     * Read lazily from the Bundle written by newInstance; a missing key or a value of another type
     * throws IllegalArgumentException.
     */
    private val troubleshootingCaller: TroubleshootingCaller by lazy {
        (arguments?.get(CALLER_ARG) as? TroubleshootingCaller)
            ?: throw IllegalArgumentException("Missing $CALLER_ARG key")
    }

    private val troubleshootedReader: TroubleshootedReader by lazy {
        (arguments?.get(TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader)
            ?: throw IllegalArgumentException("Missing $TROUBLESHOOTED_READER_ARG key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are set before any lifecycle work that
        // might touch the view model.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, including when the view is rebuilt from the back stack,
        // so the view model gets the same reader and caller each time.
        viewModel.init(
            troubleshootedReader,
            troubleshootingCaller,

            )
        initListeners()
        initObservers()
    }

    private fun handleUiState(uiState: ReaderNotFoundUiState) {
        with(binding) {
            // The title resource is a format string taking the reader name; the description below
            // takes the name and then the serial number, in that order.
            tvTitle.text = requireContext().getString(
                uiState.readerNotFound.title,
                uiState.readerName
            )
            tvDescription.text = requireContext().getString(
                uiState.readerNotFound.description,
                uiState.readerName,
                uiState.readerSerialNumber
            )
            btnConnect.text = requireContext().getString(uiState.readerNotFound.primaryBtnText)
            ivIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    uiState.readerNotFound.readerImg
                )
            )

            // A screen that allows going back shows the navigational icon; otherwise it shows the
            // close icon.
            headerBar.setStyle(
                if (uiState.readerNotFound.canNavigateBack) NavigationIcon.Navigational else NavigationIcon.Closable
            )

            // Spans cover the full length of whatever text tvHelp already holds, making all of it
            // underlined and bold; flags 0 use the default span behaviour.
            tvHelp.text = SpannableString(binding.tvHelp.text).apply {
                setSpan(
                    UnderlineSpan(),
                    0,
                    binding.tvHelp.text.length,
                    0
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    binding.tvHelp.text.length,
                    0
                )
            }
            // INVISIBLE keeps the help link's space in the layout, while GONE below removes the
            // new-setup button's space.
            tvHelp.visibility =
                if (uiState.readerNotFound.isHelpCtaVisible) View.VISIBLE else View.INVISIBLE
            btnNewSetup.visibility =
                if (uiState.readerNotFound.isNewSetupBtnVisible) View.VISIBLE else View.GONE
        }
    }

    private fun initListeners() {
        with(binding) {
            // All three header controls route through the activity's back dispatcher, so any
            // registered back callbacks handle them the same way.
            headerBar.binding.navigationIcon.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            headerBar.binding.backToHome.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            headerBar.binding.backToHomeIcon.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            btnConnect.setOnClickListener {
                // The caller gets RESULT_OK with the reader under EXTRA_TROUBLESHOOTED_READER
                // before the activity finishes.
                requireActivity().setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra(EXTRA_TROUBLESHOOTED_READER, troubleshootedReader)
                    }
                )
                requireActivity().finish()
            }
            tvHelp.setOnClickListener {
                viewModel.onHelpClicked(troubleshootedReader)
            }
        }
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) { handleUiState(it) }
        // contentIfNotHandled yields content only the first time, so re-observing after a view
        // rebuild does not reopen the help screen; peekContent then reads the same reader.
        viewModel.helpRequestEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { showConnectionHelpScreen(event.peekContent()) }
        }
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * ReaderTroubleshootingActivity.
     */
    private fun showConnectionHelpScreen(reader: TroubleshootedReader) {
        ((requireActivity() as ReaderTroubleshootingActivity)).showFragment(
            BluetoothSetupInstructionsFragment.newInstance(reader),
            true
        )
    }

    companion object {

        const val EXTRA_TROUBLESHOOTED_READER = "EXTRA_TROUBLESHOOTED_READER"

        private const val CALLER_ARG = "CALLER_ARG"
        private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

        /**
         * Stores both values as Serializable under the keys that the lazy properties read back.
         */
        fun newInstance(
            caller: TroubleshootingCaller,
            troubleshootedReader: TroubleshootedReader,
        ): ReaderNotFoundFragment {
            return ReaderNotFoundFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CALLER_ARG, caller)
                    putSerializable(TROUBLESHOOTED_READER_ARG, troubleshootedReader)
                }
            }
        }
    }
}
