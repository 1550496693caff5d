/*
 * Builds the reader-not-found screen model from three facts about the reader: whether it has a
 * serial number, whether it has dedicated troubleshooting, and whether canBluetoothBeTurnedOff
 * holds for its type. invoke calls the title, description and image lookups independently, then
 * splits on the serial number. A known serial yields ReaderWithKnownSerialNumber, where the caller
 * decides the setup button. An unknown serial yields ReaderWithUnknownSerialNumber, where the
 * Bluetooth check decides the help link and the button text. The class keeps no state.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeTurnedOff
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundUiModel
import javax.inject.Inject

class GetReaderNotFoundUiModelUseCase @Inject constructor() {

    /**
     * Branches are tested in order and the first match wins. Example: a SOLO with no serial and no
     * dedicated troubleshooting gets the default-case text from the first branch, not the SOLO
     * text. A SOLO with a serial skips the first two branches and gets the generic or turn-on
     * text, depending on canBluetoothBeTurnedOff.
     */
    private fun getReaderDescription(reader: TroubleshootedReader): Int {
        return when {
            !reader.hasDedicatedTroubleshooting() && !reader.hasSerialNumber() -> {
                R.string.sumup_troubleshooting_reader_not_found_default_case_description
            }
            reader.readerType == Reader.Type.SOLO && !reader.hasSerialNumber() -> {
                R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_solo
            }
            reader.readerType.canBluetoothBeTurnedOff() -> {
                R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_generic
            }
            else -> {
                R.string.sumup_troubleshooting_turn_on_reader_description
            }
        }
    }

    /**
     * A known serial selects the connection-failed drawables and an unknown one the help
     * drawables. In each set, SOLO_UL, AIR_LITE and the three PIN_PLUS types share one image.
     */
    private fun getReaderImage(reader: TroubleshootedReader): Int {
        return if (reader.hasSerialNumber()) {
            when (reader.readerType) {
                Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo
                Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_connection_failed_three_g
                Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_connection_failed_air
                Reader.Type.SOLO_UL,
                Reader.Type.PIN_PLUS,
                Reader.Type.PIN_PLUS_LITE,
                Reader.Type.AIR_LITE,
                Reader.Type.PIN_PLUS_CLESS -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo_lite
            }
        } else {
            when (reader.readerType) {
                Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
                Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_help_three_g
                Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_help_air
                Reader.Type.SOLO_UL,
                Reader.Type.PIN_PLUS,
                Reader.Type.PIN_PLUS_LITE,
                Reader.Type.AIR_LITE,
                Reader.Type.PIN_PLUS_CLESS -> R.drawable.sumup_troubleshooting_bt_help_solo_lite
            }
        }
    }

    /**
     * Without dedicated troubleshooting, the title depends only on the serial number. With it, a
     * serial number still wins over the Bluetooth check. Either way, a reader with a serial number
     * gets the card-reader error header.
     */
    private fun getReaderTitle(reader: TroubleshootedReader): Int {
        return if (!reader.hasDedicatedTroubleshooting()) {
            getGenericReaderTitle(reader)
        } else if (reader.hasSerialNumber()) {
            R.string.sumup_card_reader_error_dialog_header
        } else if (reader.readerType.canBluetoothBeTurnedOff()) {
            R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_title
        } else {
            R.string.sumup_troubleshooting_turn_on_reader_title
        }
    }

    private fun getGenericReaderTitle(reader: TroubleshootedReader): Int {
        return if (reader.hasSerialNumber()) {
            R.string.sumup_card_reader_error_dialog_header
        } else {
            R.string.sumup_troubleshooting_reader_not_found_default_case_title
        }
    }

    operator fun invoke(
        reader: TroubleshootedReader,
        troubleshootingCaller: TroubleshootingCaller,
    ): ReaderNotFoundUiModel {
        val readerImage = getReaderImage(reader)
        val readerTitle = getReaderTitle(reader)
        val readerDescription = getReaderDescription(reader)
        val canBluetoothBeTurnedOff = reader.readerType.canBluetoothBeTurnedOff()
        // With a known serial the help link is always hidden, and the setup button shows only when
        // the caller is CHECKOUT.
        return if (reader.hasSerialNumber()) {
            val isPrimaryButtonVisible = isCheckoutBtnVisible(troubleshootingCaller)
            ReaderNotFoundUiModel.ReaderWithKnownSerialNumber(
                title = readerTitle,
                description = readerDescription,
                isHelpCtaVisible = false,
                isNewSetupBtnVisible = isPrimaryButtonVisible,
                readerImg = readerImage,
            )
        } else {
            // With an unknown serial, both the help link and the yes-connect wording follow
            // canBluetoothBeTurnedOff; when it is false, the plain connect wording is used.
            ReaderNotFoundUiModel.ReaderWithUnknownSerialNumber(
                title = readerTitle,
                description = readerDescription,
                isHelpCtaVisible = canBluetoothBeTurnedOff,
                readerImg = readerImage,
                primaryBtnText = if (reader.readerType.canBluetoothBeTurnedOff()) {
                    R.string.sumup_btn_yes_connect
                } else {
                    R.string.sumup_btn_connect
                }
            )
        }
    }

    /**
     * Any caller other than CHECKOUT hides the setup button.
     */
    private fun isCheckoutBtnVisible(caller: TroubleshootingCaller): Boolean {
        return caller == TroubleshootingCaller.CHECKOUT
    }
}
