/*
 * Builds the screen model offering ways to reset Bluetooth, from a reader type plus two flags
 * supplied by the caller. isTablet picks the phone or tablet variant of the device option.
 * showAdditional is passed both into that option and to hasBluetoothOnDeviceBeenReset. The reader
 * type decides the title and whether a reader-specific option follows. Nothing is stored between
 * calls.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionUiModel
import javax.inject.Inject

class GetBtResetOptionUiModelUseCase @Inject constructor() {

    /**
     * The description is always the same resource; only the title and the options vary with the
     * inputs.
     */
    operator fun invoke(
        readerType: Reader.Type,
        isTablet: Boolean,
        showAdditional: Boolean
    ): BtResetOptionUiModel {
        val title = getTitle(readerType)
        val options = getBtResetOptions(readerType, isTablet, showAdditional)
        return BtResetOptionUiModel(
            title = title,
            description = R.string.sumup_could_not_find_your_reader,
            hasBluetoothOnDeviceBeenReset = showAdditional,
            resetOptions = options
        )
    }

    private fun getBtResetOptions(
        type: Reader.Type,
        isTablet: Boolean,
        showAdditional: Boolean
    ): List<BtResetOption> {
        // The device option always comes first in the returned list.
        val phoneOrTabletOption =
            when (isTablet) {
                true -> BtResetOption.Tablet(showAdditional)
                false -> BtResetOption.Phone(showAdditional)
            }
        // Example: AIR on a phone with showAdditional false gives [Phone(false), Air]; PIN_PLUS on
        // a tablet gives only the Tablet option, because those five types have no reader-side
        // step.
        return when (type) {
            Reader.Type.THREE_G -> listOf(phoneOrTabletOption, BtResetOption.ThreeG)
            Reader.Type.SOLO -> listOf(phoneOrTabletOption, BtResetOption.Solo)
            Reader.Type.AIR -> listOf(phoneOrTabletOption, BtResetOption.Air)
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL -> listOf(phoneOrTabletOption)
        }
    }

    /**
     * AIR shares the reset title with the five types that have no reader option; only THREE_G and
     * SOLO get the turn-off-and-on title.
     */
    private fun getTitle(type: Reader.Type): Int {
        return when (type) {
            Reader.Type.THREE_G,
            Reader.Type.SOLO -> R.string.sumup_turn_bluetooth_off_on
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL -> R.string.sumup_reset_bluetooth
        }
    }
}
