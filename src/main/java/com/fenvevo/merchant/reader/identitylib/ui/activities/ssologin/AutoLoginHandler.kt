/*
 * Adapts RpcEventProgressHelper.ResponseProgressHandler for login events to three lambdas passed
 * at construction, forwarding each outcome without handling it itself.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper
import com.fenvevo.merchant.reader.identitylib.network.rpcEvents.rpcEventLogin
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent

internal class AutoLoginHandler(
    val onLoginSuccessListener: (rpcEventLogin) -> Unit,
    val onLoginErrorListener: (Boolean) -> Unit,
    val onLoginErrorMessageListener: (Int?, String, String, Boolean) -> Unit
) : RpcEventProgressHelper.ResponseProgressHandler<rpcEventLogin>() {
    /**
     * Passes on only whether the failure was an I/O error.
     */
    override fun onError(event: rpcEvent) {
        onLoginErrorListener(event.isIOError)
    }

    override fun showErrorMessage(event: rpcEvent) {
        // The arguments go in this order: error code, printable message, user-readable message,
        // I/O flag.
        onLoginErrorMessageListener(event.errorCode, event.printableErrorMessage, event.userReadableErrorMessage, event.isIOError)
    }

    override fun onSuccess(event: rpcEventLogin) {
        onLoginSuccessListener(event)
    }
}
