/*
 * Chooses which of two tile builders runs for a card reader menu item, depending on whether the
 * reader state is NotSaved.
 */
package com.fenvevo.merchant.reader.util

import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper
import com.fenvevo.merchant.reader.models.CardReaderTileItem

object CardReaderSettingsUtils {
    fun createReaderMenuItem(
            state: CardReaderTileHelper.CardReaderStates,
            cardReaderNotSaved: () -> CardReaderTileItem,
            cardReaderSaved: () -> CardReaderTileItem
    ): CardReaderTileItem =
            if (state == CardReaderTileHelper.CardReaderStates.NotSaved) {
                cardReaderNotSaved()
            } else {
                // Every state other than NotSaved lands here, and the other builder is never
                // called.
                cardReaderSaved()
            }
}
