/*
 * Turns a troubleshooted reader into screen state and builds a support-page link. init asks one
 * use case for the instructions model and, only when one exists, another for the reader's
 * marketing name, then publishes Success or Error through uiState. onSupportClicked joins a
 * country-based URL with a fixed path and emits it as an Event. uiState holds nothing until init
 * runs. Factory passes the same three use cases to the constructor.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

internal class BluetoothResetInstructionsViewModel @Inject constructor(
    private val getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
) : ViewModel() {
    /**
     * Event-wrapped so observers can tell one click from the next.
     */
    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>> = _openSupportPageEvent

    private val _uiState = MutableLiveData<ViewState<BluetoothResetInstructionsUiState>>()
    val uiState: LiveData<ViewState<BluetoothResetInstructionsUiState>> = _uiState

    /**
     * postValue may be called off the main thread, but if init posts twice before dispatch, only
     * the last value is delivered.
     */
    fun init(troubleshootedReader: TroubleshootedReader) {
        val bluetoothResetInstructionsUiModel =
            getBluetoothResetInstructionsUiModelUseCase(troubleshootedReader)
        if (bluetoothResetInstructionsUiModel == null) {
            // A null model is the only failure path, and the marketing name is then never looked
            // up.
            _uiState.postValue(ViewState.Error("", null))
        } else {
            _uiState.postValue(
                ViewState.Success(
                    BluetoothResetInstructionsUiState(
                        bluetoothResetInstructionsUiModel = bluetoothResetInstructionsUiModel,
                        readerMarketingName = getReaderMarketingNameUseCase(troubleshootedReader.readerType)
                    )
                )
            )
        }
    }

    fun onSupportClicked() {
        val baseSupportUrl = getBaseSupportUrlByCountryUseCase()
        // The suffix is appended after a slash, so a base URL ending in a slash would produce a
        // double slash.
        _openSupportPageEvent.postValue(
            Event("$baseSupportUrl/352FZ2npYNpAVMzJLxFZnE-firmware-update")
        )
    }
    class Factory(
        private val getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always builds this view
         * model.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BluetoothResetInstructionsViewModel(
                getBluetoothResetInstructionsUiModelUseCase,
                getReaderMarketingNameUseCase,
                getBaseSupportUrlByCountryUseCase,
            ) as T
        }
    }
}
