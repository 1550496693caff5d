/*
 * Reports through LiveData whether a Solo printer is connected. A nested factory builds the view
 * model from an injected SoloPrinterController.
 */
package com.fenvevo.merchant.reader.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvevo.merchant.reader.controllers.SoloPrinterController
import javax.inject.Inject
import kotlinx.coroutines.launch
import printer.SoloPrinterResult

internal class TxSuccessFragmentTempViewModel @Inject constructor(
  private val soloPrinterController: SoloPrinterController,
) : ViewModel() {

    private val _isSoloPrinterConnected = MutableLiveData<Boolean>()
    val isSoloPrinterConnected: LiveData<Boolean> = _isSoloPrinterConnected

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared. postValue lets
     * the value be set off the main thread. Any result other than Success yields false.
     */
    fun checkForSoloPrinter() = viewModelScope.launch {
        _isSoloPrinterConnected.postValue(
            soloPrinterController.isSoloPrinterConnected() is SoloPrinterResult.Success
        )
    }

    class TxSuccessTempViewModelFactory @Inject constructor(
        private val soloPrinterControllerApi: SoloPrinterController,
    ) : ViewModelProvider.Factory {

        /**
         * Always returns this view model whatever modelClass asks for, hence the unchecked cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TxSuccessFragmentTempViewModel(
                soloPrinterControllerApi,
            ) as T
        }
    }
}
