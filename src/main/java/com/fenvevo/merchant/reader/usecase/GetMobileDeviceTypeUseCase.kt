/*
 * Chooses the string resource that names the kind of device the app runs on.
 */
package com.fenvevo.merchant.reader.usecase

import androidx.annotation.StringRes
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.merchant.reader.R
import javax.inject.Inject

class GetMobileDeviceTypeUseCase @Inject constructor(private val configProvider: ConfigProvider) {

    @StringRes
    operator fun invoke(isTablet: Boolean): Int = when {
        // This branch is checked first, so in the register app a tablet still gets sumup_pos_lite.
        configProvider.isRegisterApp -> R.string.sumup_pos_lite
        isTablet -> R.string.sumup_tablet
        else -> R.string.sumup_phone
    }
}
