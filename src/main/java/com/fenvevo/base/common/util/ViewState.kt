package com.fenvevo.base.common.util

/**
 * What a screen part shows: loading, the data, or an error message.
 */
sealed class ViewState<out T> {
    data class Loading<out T>(val data: T?) : ViewState<T>()
    data class Success<out T>(val data: T?) : ViewState<T>()
    data class Error<out T>(val message: String, val data: T?) : ViewState<T>()
}
