package com.fenvevo.merchant.reader.troubleshooting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep

/**
 * Picks the first troubleshooting step from the caller's intent. A step that needs a reader starts
 * at the reader selection when the caller gave none.
 */
class ReaderTroubleshootingViewModel : ViewModel() {

    private val _navigationCommand = MutableLiveData<Event<Navigation.() -> Unit>>()
    val navigationCommand: LiveData<Event<Navigation.() -> Unit>> = _navigationCommand

    fun initTroubleshooting(
        step: TroubleshootingStep,
        caller: TroubleshootingCaller,
        reader: TroubleshootedReader?
    ) {
        val command: Navigation.() -> Unit = when {
            reader == null || step == TroubleshootingStep.READER_SELECTION -> { { showReaderSelectionStep(caller) } }
            step == TroubleshootingStep.READER_NOT_FOUND -> { { showReaderNotFoundStep(caller, reader) } }
            step == TroubleshootingStep.BT_RESET_OPTION -> { { showBtResetOptionStep(reader) } }
            else -> { { showBtConnectionFailureStep(reader) } }
        }
        _navigationCommand.value = Event(command)
    }
}
