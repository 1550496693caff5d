/*
 * Builds the activation code item shown to the merchant from a fixed title string, the logo icon
 * and the code stored in ReaderPreferencesManager. The code is read again on every call.
 */
package com.fenvevo.merchant.reader.ui.mapper

import android.content.Context
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.MerchantActivationCodeItem
import javax.inject.Inject

class MerchantActivationCodeMapper @Inject constructor(
    private val context: Context,
    private val readerPreferencesManager: ReaderPreferencesManager,
) {

    fun createActivationCodeMapper(): MerchantActivationCodeItem {
        return MerchantActivationCodeItem(
            title = context.getString(R.string.sumup_merchant_activation_code_title),
            subtitle = readerPreferencesManager.getActivationCode(),
            icon = R.drawable.vector_sumup_logo
        )
    }
}
