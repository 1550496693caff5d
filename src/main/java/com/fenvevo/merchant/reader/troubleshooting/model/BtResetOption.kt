/*
 * Models the Bluetooth reset choices used in reader troubleshooting, with each choice pairing an
 * icon drawable with title and description string resources. The reader choices are fixed
 * singletons. The device choices are data classes whose description depends on whether Bluetooth
 * on the device has already been reset.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.designlib.circuitui.R.drawable
import com.fenvevo.merchant.reader.R

sealed class BtResetOption(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes open val description: Int,
) {
    /**
     * Solo, ThreeG and Air share the same on-reader title and description and differ only in icon.
     */
    object Solo : BtResetOption(
        icon = drawable.sumup_ic_card_reader_solo_24,
        title = R.string.sumup_bt_reset_on_reader_title,
        description = R.string.sumup_bt_reset_on_reader_description,
    )

    object ThreeG : BtResetOption(
        icon = drawable.sumup_ic_card_reader_three_g_24,
        title = R.string.sumup_bt_reset_on_reader_title,
        description = R.string.sumup_bt_reset_on_reader_description,
    )

    object Air : BtResetOption(
        icon = drawable.sumup_ic_card_reader_air_24,
        title = R.string.sumup_bt_reset_on_reader_title,
        description = R.string.sumup_bt_reset_on_reader_description,
    )

    data class Tablet(
        val hasBluetoothOnDeviceBeenReset: Boolean,
    ) : BtResetOption(
        icon = drawable.sumup_ic_virtual_terminal_24,
        title = R.string.sumup_bt_reset_on_device_title,
        description = if (hasBluetoothOnDeviceBeenReset) {
            R.string.sumup_bt_reset_on_device_description_done
        } else {
            R.string.sumup_bt_reset_on_device_description_not_done
        },
    )

    /**
     * Phone matches Tablet except for its icon and title.
     */
    data class Phone(
        val hasBluetoothOnDeviceBeenReset: Boolean,
    ) : BtResetOption(
        icon = drawable.sumup_ic_mobile_phone_24,
        title = R.string.sumup_bt_reset_option_phone,
        description = if (hasBluetoothOnDeviceBeenReset) {
            R.string.sumup_bt_reset_on_device_description_done
        } else {
            R.string.sumup_bt_reset_on_device_description_not_done
        },
    )
}
