/*
 * Builds the analytics event for a finished receipt print. The sealed base class fills the params
 * Bundle once, at construction, with the printer model and the status name, and adds an error type
 * only for failures. Its two subclasses fix the result as SUCCESSFUL or FAILED.
 */
package com.fenvevo.merchant.reader.print.analytics

import android.os.Bundle
import com.fenvevo.base.analytics.util.AnalyticsEvent
import com.fenvevo.base.analytics.util.param

sealed class PrintingStatusAnalyticsEvent(
    private val printerModel: String,
    private val printResult: PrintResult,
    private val failureReason: String? = null,
) : AnalyticsEvent {

    override val name: String = "receipt_printing"
    override val params: Bundle = Bundle().apply {
        param("printer_model", printerModel)
        param("print_status", printResult.name)
        if (printResult == PrintResult.FAILED) {
            // A null failure reason is sent as an empty error_type rather than being left out, so
            // every failure event carries this key.
            param("error_type", failureReason.orEmpty())
        }
    }

    data class PrintingSucceededAnalyticsEvent(
        private val printerType: String,
    ) : PrintingStatusAnalyticsEvent(printerType, PrintResult.SUCCESSFUL)

    data class PrintingFailedAnalyticsEvent(
        private val printerType: String,
        private val reason: String? = null,
    ) : PrintingStatusAnalyticsEvent(printerType, PrintResult.FAILED, reason)
}
