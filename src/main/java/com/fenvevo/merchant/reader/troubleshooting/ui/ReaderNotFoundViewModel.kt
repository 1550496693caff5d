/*
 * Holds the reader-not-found screen's state and its help requests as LiveData for the UI to
 * observe. init builds one ReaderNotFoundUiState from two use cases and the reader's formatted
 * serial number, and onHelpClicked wraps the reader in an Event. Both publish through postValue,
 * so they may be called off the main thread, and observers receive the value on a later
 * main-thread pass. The nested Factory builds the view model by hand from the same two use cases.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

import javax.inject.Inject

class ReaderNotFoundViewModel @Inject constructor(
    private val getReaderNotFoundUiModelUseCase: GetReaderNotFoundUiModelUseCase,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
) : ViewModel() {

    private val _helpRequestEvent =
        MutableLiveData<Event<TroubleshootedReader>>()
    val helpRequestEvent: LiveData<Event<TroubleshootedReader>> = _helpRequestEvent

    private val _uiState =
        MutableLiveData<ReaderNotFoundUiState>()
    val uiState: LiveData<ReaderNotFoundUiState> = _uiState

    fun init(
        troubleshootedReader: TroubleshootedReader,
        troubleshootingCaller: TroubleshootingCaller,
    ) {
        // Each call recomputes the whole state and posts it, replacing any earlier one.
        _uiState.postValue(
            ReaderNotFoundUiState(
                readerNotFound = getReaderNotFoundUiModelUseCase(troubleshootedReader, troubleshootingCaller),
                readerName = getReaderMarketingNameUseCase(troubleshootedReader.readerType),
                readerSerialNumber = troubleshootedReader.formattedSerialNumber
            )
        )
    }

    fun onHelpClicked(troubleshootedReader: TroubleshootedReader) {
        _helpRequestEvent.postValue(Event(troubleshootedReader))
    }

    class Factory(
        private val getReaderNotFoundUiModelUseCase: GetReaderNotFoundUiModelUseCase,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always returns a ReaderNotFoundViewModel, which is why the
         * unchecked cast warning is suppressed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReaderNotFoundViewModel(
                getReaderNotFoundUiModelUseCase,
                getReaderMarketingNameUseCase
            ) as T
        }
    }
}
