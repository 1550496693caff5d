package com.fenvevo.designlib.circuitui.components

import java.math.BigDecimal

/**
 * Formats an amount for a [SumUpTextField] that takes amounts; the screen that uses the field hands it in.
 */
interface CurrencyFormatter {
    fun formatAmount(amount: BigDecimal, currencyCode: String?): String
}
