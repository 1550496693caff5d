/*
 * Shows the reader types a merchant can pick from and opens the next troubleshooting screen for
 * the chosen one. onCreate injects the use cases before anything reads them. onViewCreated fills
 * the list from the view model and hands taps back to it. The view model answers each tap with an
 * Event on LiveData. The observer unwraps that Event and asks the host activity to show
 * ReaderNotFoundFragment with the caller taken from the arguments.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderSelectionBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

class ReaderSelectionFragment : Fragment(R.layout.sumup_fragment_reader_selection) {

    companion object {
        /**
         * The caller is stored under "CALLER_ARG", and troubleshootingCaller reads that same key,
         * so the two strings must stay identical.
         */
        fun newInstance(caller: TroubleshootingCaller): ReaderSelectionFragment {
            return ReaderSelectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("CALLER_ARG", caller)
                }
            }
        }
    }

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var getReaderSelectionIconUseCase: GetReaderSelectionIconUseCase

    @Inject
    lateinit var getTroubleshootedReaderArrayByCountryUseCase: GetTroubleshootedReaderArrayByCountryUseCase

    /**
     * This is lazy because the factory needs the lateinit use cases, which are only set by
     * injection in onCreate. Reading viewModel earlier throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel by lazy {
        val viewModelFactory = ReaderSelectionViewModel.Factory(
            getTroubleshootedReaderArrayByCountryUseCase = getTroubleshootedReaderArrayByCountryUseCase,
        )
        ViewModelProvider(this, viewModelFactory)[ReaderSelectionViewModel::class.java]
    }

    private val binding by viewBinding(SumupFragmentReaderSelectionBinding::bind)

    /**
     * This is resolved on first use, when a reader is picked, not when the fragment is created. A
     * missing or wrongly typed argument throws IllegalArgumentException at that point.
     */
    private val troubleshootingCaller by lazy {
        arguments?.get("CALLER_ARG") as? TroubleshootingCaller
            ?: throw IllegalArgumentException("Missing CALLER_ARG key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before viewModel, the adapter or any other injected field is first
        // touched.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        initObservers()
    }

    private fun initListeners() {
        // Inside this block, binding is the header bar's own view binding
        with(binding.headerBar) {
            // The navigation icon, back-to-home text and back-to-home icon all do the same thing:
            // they go back through the activity's back handling.
            binding.navigationIcon.setOnClickListener { requireActivity().onBackPressed() }
            binding.backToHome.setOnClickListener { requireActivity().onBackPressed() }
            binding.backToHomeIcon.setOnClickListener { requireActivity().onBackPressed() }
        }
    }

    private fun initView() {
        val rvAdapter = ReaderSelectionAdapter(
            getReaderSelectionIconUseCase = getReaderSelectionIconUseCase,
            getReaderMarketingNameUseCase = getReaderMarketingNameUseCase
        ) { readerSelected ->
            viewModel.onReaderSelected(readerSelected)
        }.apply {
            // The list is read synchronously from resources each time the view is created.
            submitList(viewModel.getReaderList(resources))
        }

        binding.rvReaderList.apply {
            adapter = rvAdapter
            // This tells RecyclerView that changes to the items never change its own size.
            setHasFixedSize(true)
        }
    }

    private fun initObservers() {
        viewModel.troubleshootedReader.observe(viewLifecycleOwner) { event: Event<TroubleshootedReader> ->
            event.contentIfNotHandled?.let {
                showNextTroubleshootingStep(event.peekContent())
            }
        }
    }

    /**
     * This casts the host activity, so it throws ClassCastException if the fragment is hosted by
     * any activity other than ReaderTroubleshootingActivity.
     */
    private fun showNextTroubleshootingStep(reader: TroubleshootedReader) {
        (requireActivity() as ReaderTroubleshootingActivity).showFragment(
            ReaderNotFoundFragment.newInstance(
                caller = troubleshootingCaller,
                troubleshootedReader = reader,
            ),
            true,
        )
    }
}
