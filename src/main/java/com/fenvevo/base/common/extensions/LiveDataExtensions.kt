/*
 * Transforms the current LiveData value, doing nothing while it is null and skipping results equal
 * to it, so observers get no redundant update.
 */
package com.fenvevo.base.common.extensions

import androidx.lifecycle.MutableLiveData

inline fun <T> MutableLiveData<T>.update(block: T.() -> T) {
    val currentState = this.value
    if (currentState != null) {
        val updatedState = currentState.block()
        if (updatedState != currentState) {
            this.value = updatedState
        }
    }
}
