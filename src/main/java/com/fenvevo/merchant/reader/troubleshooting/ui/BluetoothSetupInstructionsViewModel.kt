/*
 * Builds the state for a Bluetooth setup instructions screen and the link its support button
 * opens. init runs GetBluetoothSetupInstructionsUiModelUseCase on a TroubleshootedReader and posts
 * Success wrapping the model, or Error when the use case returns null. onSupportClicked posts a
 * one-shot Event with the support URL. Observers see both results only through the two LiveData
 * fields, and the nested Factory builds the view model from the same two use cases.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import javax.inject.Inject

class BluetoothSetupInstructionsViewModel @Inject constructor(
    private val getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
) : ViewModel() {

    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>> = _openSupportPageEvent

    fun init(troubleshootedReader: TroubleshootedReader) {
        // postValue hands the value to the main thread, so init may be called off it, and
        // observers see the state only after that dispatch runs.
        _uiState.postValue(

            getBluetoothSetupInstructionsUiModelUseCase.invoke(troubleshootedReader)?.let { btSetupUiModel ->
                ViewState.Success(
                    BluetoothSetupInstructionsUiState(
                        bluetoothSetupInstructionsUiModel = btSetupUiModel,
                    )
                )
            }
                ?: let { ViewState.Error("", null) }
        )
    }

    private val _uiState = MutableLiveData<ViewState<BluetoothSetupInstructionsUiState>>()
    val uiState: LiveData<ViewState<BluetoothSetupInstructionsUiState>> = _uiState
    fun onSupportClicked() {
        _openSupportPageEvent.postValue(
            Event("${getBaseSupportUrlByCountryUseCase.invoke()}/$ESTABLISHING_BLUETOOTH_CONNECTION_LINK")
        )
    }

    class Factory(
        private val getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BluetoothSetupInstructionsViewModel(
                getBluetoothSetupInstructionsUiModelUseCase,
                getBaseSupportUrlByCountryUseCase,
            ) as T
        }
    }

    companion object {
        private const val ESTABLISHING_BLUETOOTH_CONNECTION_LINK = "352FZ2npYNpAVMzJLxFZnE-firmware-update"
    }
}
