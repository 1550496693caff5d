/*
 * Builds the header item for the reader payment toggle on the card reader page. Both methods read
 * the same state. The check mark comes from readerPaymentFeatureSetting in
 * ReaderConfigurationModel as judged by CardReaderTileHelper.isSettingOn. Visibility comes from
 * shouldShowToggleHeader.
 */
package com.fenvevo.merchant.reader.ui.mapper

import android.content.Context
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper
import com.fenvevo.merchant.reader.models.CardReaderPageToggleHeaderItem
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import javax.inject.Inject

class ToggleHeaderMapper @Inject constructor(
    val context: Context,
    val cardReaderTileHelper: CardReaderTileHelper,
    private val readerConfigurationModel: ReaderConfigurationModel,
) {

    fun createToggleHeader(): CardReaderPageToggleHeaderItem {
        return CardReaderPageToggleHeaderItem(
            title = context.getString(R.string.sumup_card_reader_setting_enable_generic),
            subtitle = context.getString(R.string.sumup_card_reader_setting_enable_subtitle),
            isChecked = cardReaderTileHelper.isSettingOn(readerConfigurationModel.readerPaymentFeatureSetting),
            isVisible = cardReaderTileHelper.shouldShowToggleHeader()
        )
    }

    /**
     * Identical to createToggleHeader except that the title uses the _br variant of the enable
     * string. The subtitle, check state and visibility are shared.
     */
    fun createToggleHeaderForBR(): CardReaderPageToggleHeaderItem {
        return CardReaderPageToggleHeaderItem(
            title = context.getString(R.string.sumup_card_reader_setting_enable_generic_br),
            subtitle = context.getString(R.string.sumup_card_reader_setting_enable_subtitle),
            isChecked = cardReaderTileHelper.isSettingOn(readerConfigurationModel.readerPaymentFeatureSetting),
            isVisible = cardReaderTileHelper.shouldShowToggleHeader()
        )
    }
}
