/*
 * Builds the CardReaderTileItem for the card reader page. It draws on CardReaderTileHelper's
 * current state, context strings and the saved reader type. Each call reads the helper afresh, so
 * the item reflects the state at the moment of the call.
 */
package com.fenvevo.merchant.reader.ui.mapper

import android.content.Context
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper.CardReaderStates
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.CardReaderTileItem
import javax.inject.Inject

class CardReaderTileMapper @Inject constructor(
    private val context: Context,
    private val cardReaderTileHelper: CardReaderTileHelper,
    private val readerPreferencesManager: ReaderPreferencesManager,
) {

    fun createItem(): CardReaderTileItem {

        // A reader in the NotSaved state gets a placeholder tile: the helper's not-saved title, a
        // fixed body string and the Bluetooth reader icon. Every other field takes its default.
        return if (cardReaderTileHelper.cardReaderState == CardReaderStates.NotSaved) {
            CardReaderTileItem(
                cardReaderTileHelper.getReaderNotSavedTitle(context),
                context.getString(R.string.sumup_card_reader_not_saved_body),
                R.drawable.vector_ic_card_reader_bluetooth,
                state = CardReaderStates.NotSaved
            )
        } else {
            CardReaderTileItem(
                title = cardReaderTileHelper.title,
                readerImage = cardReaderTileHelper.getIcon(readerPreferencesManager.getSavedReaderType()),
                readerStatusImage = cardReaderTileHelper.readerStateImage,
                readerStatusText = cardReaderTileHelper.getReaderStateText(context),
                battery = cardReaderTileHelper.getSecondaryDescription(context),
                serialNumber = cardReaderTileHelper.deviceSerialNumber,
                lastDigits = cardReaderTileHelper.getPrimaryDescription(context, false),
                softwareVersion = cardReaderTileHelper.softwareVersion,
                bluetoothFirmwareVersion = cardReaderTileHelper.bluetoothSoftwareVersion,
                isActive = cardReaderTileHelper.isReaderActive,
                state = cardReaderTileHelper.cardReaderState,
            )
        }

    }
}
