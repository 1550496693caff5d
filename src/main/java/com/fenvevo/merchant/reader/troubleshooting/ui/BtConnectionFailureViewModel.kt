/*
 * Drives the Bluetooth connection failure screen. init turns a troubleshooted reader and a tablet
 * flag into one UI state, and onSupportClicked emits a support page address. Both results go out
 * through LiveData fed by postValue, so callers may invoke them from any thread and observers
 * receive values on the main thread. No state is set at construction, so uiState stays empty until
 * init is called. The nested Factory creates the view model from the same four dependencies for
 * callers that build it through a ViewModelProvider.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

import javax.inject.Inject

class BtConnectionFailureViewModel @Inject constructor(
    private val configProvider: ConfigProvider,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase,
    private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase,
) : ViewModel() {

    private val _openSupportPageEvent = MutableLiveData<Event<String>>()
    val openSupportPageEvent: LiveData<Event<String>> = _openSupportPageEvent

    private val _uiState = MutableLiveData<BtConnectionFailureUiState>()
    val uiState: LiveData<BtConnectionFailureUiState> = _uiState

    /**
     * Builds the whole state in one pass. The illustration comes from the reader type, while the
     * device type and marketing name come from the injected use cases.
     */
    private fun getUIState(
        reader: TroubleshootedReader,
        isTablet: Boolean
    ): BtConnectionFailureUiState {
        // The when is an expression with no else branch, so it must list every Reader.Type, and
        // adding a type stops compilation until the type gets an illustration. The last five types
        // share one image.
        val readerIllustration = when (reader.readerType) {
            Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_not_found_solo
            Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_not_found_three_g
            Reader.Type.AIR -> R.drawable.sumup_troubleshooting_not_found_air
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.AIR_LITE,
            Reader.Type.SOLO_UL,
            -> R.drawable.sumup_troubleshooting_not_found_solo_lite
        }

        // Title and description do not depend on the reader type; only the illustration does.
        val uiModel = BtConnectionFailureUiModel(
            R.string.sumup_bt_connection_failure_title,
            R.string.sumup_bt_connection_failure_description,
            readerIllustration
        )

        return BtConnectionFailureUiState(
            uiModel,
            getMobileDeviceTypeUseCase(isTablet),
            getReaderMarketingNameUseCase(reader.readerType)
        )
    }

    /**
     * postValue applies the state asynchronously, so uiState does not hold the new value the
     * moment init returns.
     */
    fun init(troubleshootedReader: TroubleshootedReader, isTablet: Boolean) {
        _uiState.postValue(getUIState(troubleshootedReader, isTablet))
    }

    fun onSupportClicked() {
        val supportUrlCountry = getBaseSupportUrlByCountryUseCase()
        // The country-specific base is followed by one of two article paths, chosen by
        // configProvider.isRegisterApp. The parts are joined with no separator added, so each path
        // carries its own leading slash.
        val supportUrlArticle =
            if (configProvider.isRegisterApp) {
                "/18RWV1d8rq6lcSverfe0CQ"
            } else {
                "/2Zhi4G9QqmfnsJ25U8GftR"
            }
        _openSupportPageEvent.postValue(Event("$supportUrlCountry$supportUrlArticle"))
    }

    class Factory(
        private val configProvider: ConfigProvider,
        private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
        private val getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase,
        private val getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase
    ) :
        ViewModelProvider.Factory {

        /**
         * Builds this view model from the held dependencies whatever modelClass is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BtConnectionFailureViewModel(
                configProvider,
                getReaderMarketingNameUseCase,
                getMobileDeviceTypeUseCase,
                getBaseSupportUrlByCountryUseCase
            ) as T
        }
    }
}
