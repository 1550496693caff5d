/*
 * Converts the current order's gross amount into whole minor units for tipping on the reader, with
 * 10, 15 and 20 percent suggestions, and writes a chosen tip back to the order. Each conversion
 * uses the decimal places of the server currency code, which are looked up again on every call.
 * On-device tipping is offered only for a SOLO reader that passes the software version check and
 * uses a two-decimal currency.
 */
package com.fenvevo.merchant.reader

import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.util.StringUtils

import java.math.BigDecimal

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TipOnCardReaderHelper @Inject constructor(
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val identityModel: IdentityModel
) {
    companion object {
        const val SUPPORTED_FROM_SOLO_VERSION = "3.3.12.1"
        private const val SMART_TIPPING_THRESHOLD = 10
        private const val TEN_PERCENT_STRING = "0.10"
        private const val FIFTEEN_PERCENT_STRING = "0.15"
        private const val TWENTY_PERCENT_STRING = "0.20"
    }

    /**
     * Multiplies the gross amount by the rate and shifts it into minor units, and toInt drops any
     * fraction: 12.50 × 0.15 = 1.875, shifted two places to 187.5, gives 187.
     */
    private fun getRateForPercentage(percentString: String): Int {
        return OrderModel
            .Instance()
            .grossAmount
            .multiply(BigDecimal(percentString))
            .movePointRight(decimalPlaces).toInt()
    }

    fun getCalculatedRates(): IntArray {
        return intArrayOf(
            getRateForPercentage(TEN_PERCENT_STRING),
            getRateForPercentage(FIFTEEN_PERCENT_STRING),
            getRateForPercentage(TWENTY_PERCENT_STRING)
        )
    }

    fun getTotalAmount() = OrderModel
        .Instance()
        .grossAmount
        .movePointRight(decimalPlaces).toInt()

    fun isTipOnDeviceAvailable(): Boolean {
        if (readerPreferencesManager.savedReaderType != Reader.Type.SOLO) {
            return false
        }

        // disable if SOLO version is less than 3.3.12.1
        if (StringUtils.isLessThanSoftwareVersion(
                SUPPORTED_FROM_SOLO_VERSION,
                readerPreferencesManager.savedReaderMainSoftwareVersion
            )
        ) {
            return false
        }

        // disable if decimal places are not 2
        return !(decimalPlaces != 2)
    }

    var showTipOnDevice: Boolean = false

    fun setTipAmount(tipAmount: Int) {
        // Reverses the minor-unit conversion, so a tip of 187 with two decimals is stored as 1.87.
        OrderModel.Instance().tipAmount = BigDecimal(tipAmount).movePointLeft(decimalPlaces)
    }

    private val decimalPlaces: Int
        get() = LocalMoneyFormatUtils.getDecimalPlaces(identityModel.serverCurrencyCode)

    /**
     * The comparison is in major units, so with two decimals a gross amount of 9.99 qualifies and
     * 10.00 does not.
     */
    fun shouldDoSmartTipping(): Boolean =
        OrderModel.Instance().grossAmount < BigDecimal(SMART_TIPPING_THRESHOLD)
}
