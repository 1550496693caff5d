/*
 * Launches a block in viewModelScope with the view model as receiver, so it is cancelled when the
 * view model is cleared.
 */
package com.fenvevo.base.common.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun <T: ViewModel> T.launch(block: suspend T.() -> Unit) {
    viewModelScope.launch {
        block()
    }
}
