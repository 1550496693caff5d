/*
 * Supplies the reader types for the selection screen and turns a chosen type into a one-shot
 * event. The list comes from a string array resource whose id the use case picks. Each selection
 * is wrapped in an Event and posted to LiveData for the fragment to observe. Factory lets the
 * fragment pass in the injected use case.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase
import javax.inject.Inject

class ReaderSelectionViewModel @Inject constructor(
    private val getTroubleshootedReaderArrayByCountryUseCase: GetTroubleshootedReaderArrayByCountryUseCase,
) : ViewModel() {

    private val _troubleshootedReader = MutableLiveData<Event<TroubleshootedReader>>()
    /**
     * This exposes the same object typed as read-only LiveData, so only this class can post to it.
     */
    val troubleshootedReader = _troubleshootedReader as LiveData<Event<TroubleshootedReader>>

    class Factory(
        private val getTroubleshootedReaderArrayByCountryUseCase: GetTroubleshootedReaderArrayByCountryUseCase,
    ) : ViewModelProvider.Factory {

        // create ignores modelClass and always builds a ReaderSelectionViewModel, so this factory
        // fits only that class.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReaderSelectionViewModel(
            getTroubleshootedReaderArrayByCountryUseCase = getTroubleshootedReaderArrayByCountryUseCase,
        ) as T
    }

    /**
     * Every string in the chosen array must exactly match a Reader.Type constant name. Any entry
     * that doesn't match makes valueOf throw IllegalArgumentException.
     */
    fun getReaderList(resources: Resources): List<Reader.Type> {
        return resources.getStringArray(getTroubleshootedReaderArrayByCountryUseCase())
            .map(Reader.Type::valueOf)
    }

    fun onReaderSelected(readerSelected: Reader.Type) {
        // postValue delivers later on the main thread. If it is called twice before delivery, only
        // the last selection reaches observers.
        _troubleshootedReader.postValue(Event(TroubleshootedReader(readerSelected)))
    }
}
