/*
 * Formats and parses decimal amounts in the default locale, with no grouping separators and
 * exactly the requested number of fraction digits. Failures in the currency overload and in
 * parsing yield null.
 */
package com.fenvevo.base.common.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

fun BigDecimal.formatAmountDecimal(decimalPlaces: Int): String {
    val formatter = NumberFormat.getInstance().apply {
        isGroupingUsed = false
        // Rounding follows NumberFormat's HALF_EVEN default: 2.345 with 2 places gives 2.34.
        minimumFractionDigits = decimalPlaces
        maximumFractionDigits = decimalPlaces
    }
    return formatter.format(this)
}

fun BigDecimal.formatAmountDecimal(currencyCode: String): String? = runCatching {
    formatAmountDecimal(LocalMoneyFormatUtils.getDecimalPlaces(currencyCode))
}.getOrNull()

fun String.parseBigDecimal(): BigDecimal? = runCatching {
    (NumberFormat.getInstance() as DecimalFormat).apply {
        isParseBigDecimal = true
    }.parse(this) as BigDecimal
}.getOrNull()
