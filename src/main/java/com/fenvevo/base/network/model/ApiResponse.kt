/*
 * Network call result: Success carries data, Error a message; dataOrNull yields data or null.
 */
package com.fenvevo.base.network.model

sealed class ApiResponse<T> {
    class Success<T>(val data: T) : ApiResponse<T>()
    class Error<T>(val message: String) : ApiResponse<T>()

    fun dataOrNull() = when (this) {
        is Success -> data
        is Error -> null
    }
}
