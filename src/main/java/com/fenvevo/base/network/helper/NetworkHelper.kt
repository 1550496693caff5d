/*
 * Turns an exception from a request into a logged ApiResponse.Error, typed to whatever result the
 * caller expects.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.base.network.model.ApiResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import logging.AppLog

fun <T> handleUnexpectedError(ex: Exception): ApiResponse.Error<T> {
    AppLog.error("handleUnexpectedError() for $ex")
    // Timeouts, unresolved hosts and refused connections get the connection message; any other
    // exception gets the generic one.
    return if (
        ex is SocketTimeoutException ||
        ex is UnknownHostException ||
        ex is ConnectException
    ) {
        ApiResponse.Error("Error connecting with the server")
    } else {
        ApiResponse.Error("Unknown error")
    }
}
