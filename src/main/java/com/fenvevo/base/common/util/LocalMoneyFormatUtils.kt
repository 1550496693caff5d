package com.fenvevo.base.common.util

import java.util.Currency

object LocalMoneyFormatUtils {

    /** The number of fraction digits amounts in the currency are shown with. */
    @JvmStatic
    fun getDecimalPlaces(currencyCode: String): Int = Currency.getInstance(currencyCode).defaultFractionDigits
}
