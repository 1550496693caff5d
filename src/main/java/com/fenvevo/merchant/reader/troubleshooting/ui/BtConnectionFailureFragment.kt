/*
 * Shows a screen for a failed Bluetooth reader connection and lets the merchant leave it or open a
 * support page. Dagger fills the injected fields in onCreate. onViewCreated then wires listeners
 * and observers and asks BtConnectionFailureViewModel to build state for the reader passed in
 * arguments. The UI state fills the title, description and image, and support-page events open
 * either an in-app web view or a Chrome tab, depending on config. Every exit path finishes the
 * hosting activity instead of stepping back.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.WebUtil
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentBtConnectionFailureBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import javax.inject.Inject

class BtConnectionFailureFragment : Fragment(R.layout.sumup_fragment_bt_connection_failure) {

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase

    @Inject
    lateinit var getBtConnectionFailureUiModelUseCase: GetBtConnectionFailureUiModelUseCase

    @Inject
    lateinit var getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var webUtil: WebUtil

    /**
     * This is lazy so the factory reads the injected use cases only after onCreate has run
     * injection; an earlier access would hit uninitialised lateinit fields.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BtConnectionFailureViewModel.Factory(
                configProvider,
                getReaderMarketingNameUseCase,
                getMobileDeviceTypeUseCase,
                getBaseSupportUrlByCountryUseCase,
            ),
        )[BtConnectionFailureViewModel::class.java]
    }

    private val binding by viewBinding(SumupFragmentBtConnectionFailureBinding::bind)

    /**
     * This throws if the argument is absent or is not a TroubleshootedReader, so the fragment must
     * be created through newInstance.
     */
    private val troubleshootedReader: TroubleshootedReader by lazy {
        arguments?.get(TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader
            ?: throw IllegalArgumentException("Missing $TROUBLESHOOTED_READER_ARG key")
    }

    /**
     * The callback is enabled from the start, so system back always finishes the activity rather
     * than popping the fragment back stack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fields are set before any later lifecycle
        // step reads them.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initObservers()
        viewModel.init(troubleshootedReader, resources.getBoolean(R.bool.isTablet))
    }

    private fun handleUiState(viewState: BtConnectionFailureUiState) {
        val btConnectionFailureUiModel = viewState.btConnectionFailureUiModel
        val deviceType =
            getString(viewState.deviceType)
        // Title and description are format strings: the title gets the reader marketing name, and
        // the description gets the device type text resolved above.
        binding.tvTitle.text =
            getString(btConnectionFailureUiModel.title, viewState.readerMarketingName)
        binding.tvDescription.text =
            getString(btConnectionFailureUiModel.description, deviceType)

        binding.ivIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                btConnectionFailureUiModel.readerImg,
            )
        )
    }

    private fun initListener() {
        binding.headerBar.let { headerBar ->
            headerBar.binding.navigationIcon.setOnClickListener { closeActivity() }
            headerBar.binding.backToHome.setOnClickListener {
                closeActivity()
            }
            headerBar.binding.backToHomeIcon.setOnClickListener {
                closeActivity()
            }
        }

        binding.btnNewSetup.setOnClickListener {
            closeActivity()
        }

        binding.btnOpenSupport.setOnClickListener {
            viewModel.onSupportClicked()
        }

        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and not stacked again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            handleUiState(it)
        }

        viewModel.openSupportPageEvent.observe(viewLifecycleOwner) {
            // Content comes through contentIfNotHandled, and a null result opens no page.
            it.contentIfNotHandled?.let { uri ->
                openSupportPage(Uri.parse(uri))
            }
        }
    }

    private fun openSupportPage(uri: Uri) {
        // Register app builds open the link in ReaderWebViewActivity; all others hand it to
        // webUtil as a Chrome tab.
        if (configProvider.isRegisterApp) {
            ReaderWebViewActivity.getIntent(
                requireActivity().baseContext, uri
            ).also {
                requireActivity().startActivity(it)
            }
        } else {
            webUtil.openChromeTab(requireActivity(), uri)
        }
    }

    private fun closeActivity() {
        requireActivity().finish()
    }

    companion object {
        private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

        /**
         * putSerializable requires TroubleshootedReader to be Serializable, and the lazy
         * troubleshootedReader property reads it back under the same key.
         */
        fun newInstance(troubleshootedReader: TroubleshootedReader) =
            BtConnectionFailureFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        TROUBLESHOOTED_READER_ARG,
                        troubleshootedReader,
                    )
                }
            }
    }
}
