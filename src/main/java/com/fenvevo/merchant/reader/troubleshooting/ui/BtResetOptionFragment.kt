/*
 * Shows the Bluetooth reset options for the reader passed in the fragment arguments, and reacts to
 * the options chosen. Dependencies are injected in onCreate, and onViewCreated then starts the
 * view model with the reader and the tablet flag before it wires listeners and observers. Each UI
 * state rebuilds the list and texts, and clicks go back to the view model. Its events either
 * toggle Bluetooth on the device, with completion reported back, or push the reset instructions
 * screen.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentBtResetOptionBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

class BtResetOptionFragment : Fragment(R.layout.sumup_fragment_bt_reset_option) {

    @Inject
    lateinit var bluetoothHelper: BluetoothHelper

    @Inject
    lateinit var bluetoothStateChangeHelper: BluetoothStateChangeHelper

    @Inject
    lateinit var getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    /**
     * Built lazily because the factory needs the injected use case, which only exists after the
     * injection in onCreate.
     */
    private val viewModel: BtResetOptionViewModel by lazy {
        ViewModelProvider(this, BtResetOptionViewModel.Factory(getBtResetOptionUiModelUseCase))[BtResetOptionViewModel::class.java]
    }

    private val binding: SumupFragmentBtResetOptionBinding by viewBinding(SumupFragmentBtResetOptionBinding::bind)

    /**
     * Throws if the argument is missing or is not a TroubleshootedReader; the key must match the
     * one written in newInstance.
     */
    private val troubleshootedReader: TroubleshootedReader by lazy {
        arguments?.get("TROUBLESHOOTED_READER_ARG") as? TroubleshootedReader
            ?: throw IllegalArgumentException("Missing TROUBLESHOOTED_READER_ARG key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before the lazy view
        // model or any observer reads them.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init(troubleshootedReader, resources.getBoolean(R.bool.isTablet))
        initListeners()
        initObservers()
    }

    /**
     * Builds a fresh adapter on every state, because the reset flag is passed to its constructor
     * rather than updated later.
     */
    private fun handleUiState(uiState: BtResetOptionUiState) {
        val btResetOptionAdapter = BtResetOptionAdapter(
            getReaderMarketingNameUseCase,
            troubleshootedReader.readerType,
            uiState.btResetOptionUiModel.hasBluetoothOnDeviceBeenReset,
        ) { btResetOption ->
            viewModel.onBtResetOptionClicked(btResetOption)
        }
        btResetOptionAdapter.submitList(uiState.btResetOptionUiModel.resetOptions)
        binding.rvResetOption.apply {
            adapter = btResetOptionAdapter
            setHasFixedSize(true)
        }

        // The model holds string resource ids, so they are resolved to text here.
        binding.tvTitle.text = requireContext().getString(uiState.btResetOptionUiModel.title)
        binding.tvDescription.text = requireContext().getString(uiState.btResetOptionUiModel.description)
    }

    /**
     * All three header controls do the same thing and go back through the activity's back-press
     * dispatcher.
     */
    private fun initListeners() {
        binding.headerBar.binding.navigationIcon.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.headerBar.binding.backToHome.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.headerBar.binding.backToHomeIcon.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Connect closes the whole troubleshooting activity rather than only this fragment.
        binding.btnConnect.setOnClickListener {
            requireActivity().finish()
        }
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            handleUiState(uiState)
        }

        viewModel.resetBluetoothOnDeviceEvent.observe(viewLifecycleOwner) {
            handleResetBluetoothOnDevice()
        }

        // The cast throws a ClassCastException if the host activity is not a
        // ReaderTroubleshootingActivity.
        viewModel.navigateToReaderResetInstruction.observe(viewLifecycleOwner) {
            (requireActivity() as ReaderTroubleshootingActivity)
                .showFragment(BluetoothResetInstructionsFragment.newInstance(troubleshootedReader), true)
        }
    }

    /**
     * Once the helper's toggle callback runs, the view model is given the same reader and tablet
     * flag as in init, so it can rebuild the state.
     */
    private fun handleResetBluetoothOnDevice() {
        bluetoothStateChangeHelper.toggleBluetooth(bluetoothHelper) {
            viewModel.onResetBluetoothOnDeviceCompleted(troubleshootedReader, resources.getBoolean(R.bool.isTablet))
        }
    }

    companion object {
        fun newInstance(troubleshootedReader: TroubleshootedReader): BtResetOptionFragment {
            val args = Bundle().apply {
                putSerializable("TROUBLESHOOTED_READER_ARG", troubleshootedReader)
            }
            return BtResetOptionFragment().apply {
                arguments = args
            }
        }
    }
}
