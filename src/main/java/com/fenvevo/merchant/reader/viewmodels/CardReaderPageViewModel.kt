/*
 * Backs the card reader settings page by publishing the activation code header, the toggle header
 * and the reader tile body as ViewState LiveData. initState and onConnectionFailed post Loading to
 * all three sections before rebuilding them, while onReaderConnectionChanged rebuilds them without
 * a Loading phase. A connect click calls cleanAndWakePinPlusDevice and then starts a countdown. If
 * the button has not reached Success when the countdown ends, the button goes to Error. Screen
 * changes are sent as one-shot Navigation events, which the observing screen runs.
 */
package com.fenvevo.merchant.reader.viewmodels

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.fenvevo.base.common.util.Event
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper
import com.fenvevo.merchant.reader.models.CardReaderPageToggleHeaderItem
import com.fenvevo.merchant.reader.models.CardReaderTileItem
import com.fenvevo.merchant.reader.models.FeatureSetting
import com.fenvevo.merchant.reader.models.MerchantActivationCodeItem
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.ui.interfaces.Navigation
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper

import java.util.Objects

import javax.inject.Inject

import kotlinx.coroutines.launch

class CardReaderPageViewModel @Inject constructor(
        val readerConfigurationModel: ReaderConfigurationModel,
        private val cardReaderTileMapper: CardReaderTileMapper,
        private val merchantActivationCodeMapper: MerchantActivationCodeMapper,
        private val toggleHeaderMapper: ToggleHeaderMapper,
        val readerCoreManager: ReaderCoreManager,
        val cardReaderTileHelper: CardReaderTileHelper
) : ViewModel() {

    /**
     * Seeded from the feature setting at construction, and afterwards refreshed only by
     * handleReaderSettingsReceived.
     */
    private val _toggleReaderSettings = MutableLiveData(isFeatureEnabled())
    val toggleReaderSettings: LiveData<Boolean> = _toggleReaderSettings

    private val _headerToggleState = MutableLiveData<ViewState<CardReaderPageToggleHeaderItem>>()
    val headerToggleState: LiveData<ViewState<CardReaderPageToggleHeaderItem>> = _headerToggleState

    private val _bodyState = MutableLiveData<ViewState<CardReaderTileItem>>()
    val bodyState: LiveData<ViewState<CardReaderTileItem>> = _bodyState

    private val _headerActivationState = MutableLiveData<ViewState<MerchantActivationCodeItem>>()
    val headerActivationState: LiveData<ViewState<MerchantActivationCodeItem>> = _headerActivationState

    /**
     * Each Event wraps a lambda with Navigation as its receiver, and the observer supplies the
     * Navigation to run it on.
     */
    private val _navigationCommand = MutableLiveData<Event<(Navigation.() -> Unit)>>()
    val navigationCommand: LiveData<Event<(Navigation.() -> Unit)>> = _navigationCommand

    private val _connectButtonState = MutableLiveData<ViewState<Nothing>>()
    val connectButtonState: LiveData<ViewState<Nothing>> = _connectButtonState

    /**
     * Counts retryWakeup calls and is reset to 0 whenever wakeUpStop runs.
     */
    private var connectionRetryCount = 0
    private var wakeupTimer =
            object : CountDownTimer(RETRY_TIMEOUT, TIMER_INTERVAL) {
                override fun onFinish() {
                    // onFinish posts Error unless the button's current value equals a Success with
                    // null data.
                    if (_connectButtonState.value != ViewState.Success<Nothing>(null)) {
                        onMaxConnectAttemptsReached()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {}
            }

    private fun createActivationCodeHeader() {
        if (cardReaderTileHelper.shouldShowActivationCode()) {
            _headerActivationState.postValue(ViewState.Success(merchantActivationCodeMapper.createActivationCodeMapper()))
        } else {
            _headerActivationState.postValue(ViewState.Error("Activation code not available", null))
        }
    }

    private fun createBody() {
        Objects.toString(cardReaderTileMapper.createItem().state)
        _bodyState.postValue(ViewState.Success(cardReaderTileMapper.createItem()))
    }

    private fun createToggleHeader() {
        if (cardReaderTileHelper.isBR) {
            _headerToggleState.postValue(ViewState.Success(toggleHeaderMapper.createToggleHeaderForBR()))
        } else {
            _headerToggleState.postValue(ViewState.Success(toggleHeaderMapper.createToggleHeader()))

        }
    }

    /**
     * loading() and the section builders both use postValue, so if they run before the main thread
     * dispatches, observers may see only the last value posted to each section.
     */
    private fun loading() {
        _headerToggleState.postValue(ViewState.Loading(null))
        _headerActivationState.postValue(ViewState.Loading(null))
        _bodyState.postValue(ViewState.Loading(null))
    }

    private fun onNewReaderScanRequested() {
        // Starting a new scan marks the button as settled and cancels any pending wake-up timeout
        // and retry count.
        _connectButtonState.postValue(ViewState.Success(null))
        wakeUpStop()
    }

    private fun wakeUpStop() {
        wakeupTimer.cancel()
        resetWakeupCounter()
    }

    fun initState() {
        loading()
        createActivationCodeHeader()
        createToggleHeader()
        createBody()
    }

    fun onConnectClicked() {
        // With Bluetooth off, the screen is asked to enable it and the button keeps its current
        // state. No wake-up or timer starts.
        if (!cardReaderTileHelper.isBluetoothEnabled) {
            _navigationCommand.postValue(Event(Navigation::requestEnableBt))
            return
        }
        _connectButtonState.postValue(ViewState.Loading(null))
        // The timer starts only after cleanAndWakePinPlusDevice returns inside the coroutine, so
        // the timeout counts from then.
        viewModelScope.launch {
            readerCoreManager.cleanAndWakePinPlusDevice()
            wakeUpTimerStart()
        }
    }

    fun onConnectToAnotherReaderClicked() {
        onNewReaderScanRequested()
        startReaderScan()
    }


    /**
     * Success cancels the timeout and resets the retry count, then rebuilds all sections without a
     * Loading phase.
     */
    fun onConnectionSuccess() {
        _connectButtonState.postValue(ViewState.Success(null))
        wakeUpStop()
        onReaderConnectionChanged()
    }

    fun onReaderConnectionChanged() {
        createActivationCodeHeader()
        createToggleHeader()
        createBody()
    }

    fun retryWakeup() {
        // Worked example: the first retry takes the count from 0 to 1 and reconnects. The second
        // takes it to 2, sends the troubleshooting navigation, and wakeUpStop resets the count to
        // 0.
        connectionRetryCount++

        if (connectionRetryCount >= 2) {
            onBtTroubleShootingRequested()
            wakeUpStop()
        } else {
            onConnectClicked()
        }
    }

    private fun isFeatureEnabled() = readerConfigurationModel.readerPaymentFeatureSetting == FeatureSetting.ON

    private fun onBtTroubleShootingRequested() {
        _navigationCommand.postValue(Event(Navigation::startBtTroubleShooting))
    }

    private fun resetWakeupCounter() {
        connectionRetryCount = 0
    }


    private fun startReaderScan() {
        _navigationCommand.postValue(Event(Navigation::scanReaders))
    }

    private fun wakeUpTimerStart() {
        wakeupTimer.start()
    }

    override fun onCleared() {
        wakeupTimer.cancel()
        super.onCleared()
    }

    fun handleConnectButtonVisibility(): Boolean {
        // The connect button shows only when the reader is not on a USB connection.
        return !cardReaderTileHelper.isUsbConnection
    }

    fun handleReaderSettingsReceived() {
        // Uses setValue, so this must be called on the main thread, unlike the postValue calls
        // elsewhere.
        _toggleReaderSettings.value = isFeatureEnabled()
    }

    fun onConnectionFailed() {
        // A failed connection resets every section to Loading and rebuilds them. The connect
        // button state and the retry count are left unchanged.
        initState()
    }

    fun onFirmwareUpdatesRequested() {
        _navigationCommand.postValue(Event(Navigation::updateFirmware))
    }

    fun onMaxConnectAttemptsReached() {
        _connectButtonState.postValue(ViewState.Error("", null))
    }

    fun onNoCardReaderSavedClicked() {
        startReaderScan()
    }

    /**
     * create ignores modelClass and always builds this ViewModel from the injected dependencies,
     * so the unchecked cast holds only when this class is requested.
     */
    class CardReaderPageViewModelFactory @Inject constructor(
            private val readerConfigurationModel: ReaderConfigurationModel,
            private val cardReaderTileMapper: CardReaderTileMapper,
            private val merchantActivationCodeMapper: MerchantActivationCodeMapper,
            private val toggleHeaderMapper: ToggleHeaderMapper,
            val readerCoreManager: ReaderCoreManager,
            val cardReaderTileHelper: CardReaderTileHelper
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CardReaderPageViewModel(
                    readerConfigurationModel,
                    cardReaderTileMapper,
                    merchantActivationCodeMapper,
                    toggleHeaderMapper,
                    readerCoreManager,
                    cardReaderTileHelper
            ) as T
        }
    }

    companion object {
        /**
         * Both values are milliseconds for CountDownTimer: a 10 s timeout with 1 s ticks.
         */
        const val RETRY_TIMEOUT = 10000L
        const val TIMER_INTERVAL = 1000L
    }
}
