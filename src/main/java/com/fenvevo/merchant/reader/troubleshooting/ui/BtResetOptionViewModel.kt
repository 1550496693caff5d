/*
 * Keeps the state of the Bluetooth-reset troubleshooting screen. init and
 * onResetBluetoothOnDeviceCompleted both ask the use case for a UI model built from the reader
 * type, the instruction flag and a has-been-reset flag, and post it to uiState. Option clicks emit
 * one of two payload-less events that the screen observes.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.SingleLiveEvent
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase

import javax.inject.Inject

class BtResetOptionViewModel @Inject constructor(
    private val getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase
) : ViewModel() {

    private val _uiState = MutableLiveData<BtResetOptionUiState>()
    val uiState: LiveData<BtResetOptionUiState> = _uiState

    private val _resetBluetoothOnDeviceEvent = SingleLiveEvent<Event<Unit>?>()
    val resetBluetoothOnDeviceEvent: LiveData<Event<Unit>?> = _resetBluetoothOnDeviceEvent

    private val _navigateToReaderResetInstruction = SingleLiveEvent<Event<Unit>?>()
    val navigateToReaderResetInstruction: LiveData<Event<Unit>?> = _navigateToReaderResetInstruction

    fun init(
        troubleshootedReader: TroubleshootedReader,
        showDeviceResetInstruction: Boolean
    ) {
        // Reads the flag back from the last delivered state, so calling init again (for example
        // when the screen is recreated) keeps an earlier reset. Before any state exists it falls
        // back to false.
        val updatedHasResetBluetooth =
            uiState.value?.btResetOptionUiModel?.hasBluetoothOnDeviceBeenReset ?: false

        _uiState.postValue(
            BtResetOptionUiState(
                getBtResetOptionUiModelUseCase(
                    troubleshootedReader.readerType,
                    showDeviceResetInstruction,
                    updatedHasResetBluetooth
                )
            )
        )
    }

    fun onBtResetOptionClicked(btResetOption: BtResetOption) {
        when (btResetOption) {
            is BtResetOption.Phone,
            is BtResetOption.Tablet -> {
                // The payload is null, so observers act on the emission itself rather than on its
                // content.
                _resetBluetoothOnDeviceEvent.postValue(null)
            }

            BtResetOption.Air,
            BtResetOption.Solo,
            BtResetOption.ThreeG -> {
                // Air, Solo and ThreeG are reader options, so the screen shows the reader's own
                // reset instructions instead.
                _navigateToReaderResetInstruction.postValue(null)
            }
        }
    }

    fun onResetBluetoothOnDeviceCompleted(
        troubleshootedReader: TroubleshootedReader,
        showDeviceResetInstruction: Boolean
    ) {
        // Fixed to true; after this state is delivered, later init calls keep the flag set too.
        val updatedHasResetBluetooth = true
        val btResetOptionUiModel = getBtResetOptionUiModelUseCase(
            troubleshootedReader.readerType,
            showDeviceResetInstruction,
            updatedHasResetBluetooth
        )
        _uiState.postValue(BtResetOptionUiState(btResetOptionUiModel))
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a BtResetOptionViewModel, so it only fits requests
         * for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            BtResetOptionViewModel(
                getBtResetOptionUiModelUseCase
            ) as T
    }
}
