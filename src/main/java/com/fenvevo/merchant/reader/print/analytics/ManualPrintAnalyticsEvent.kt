package com.fenvevo.merchant.reader.print.analytics

import com.fenvevo.base.analytics.util.AnalyticsEvent

/** A receipt printed by hand from the receipt screen. */
object ManualPrintAnalyticsEvent : AnalyticsEvent {
    override val name: String = "receipt_manual_printing"
}
