/*
 * Turns saved reader preferences, live connection and Bluetooth state and the merchant's country
 * into display values for a card reader tile: a state, icons, a title and descriptions. Nothing is
 * cached; every property and method reads its sources afresh on each call, so results follow
 * preference changes at once. Serial number, battery, software versions and reader type all come
 * from ReaderPreferencesManager, while activity needs both the core manager's connection and
 * Bluetooth.
 */
package com.fenvevo.merchant.reader.helpers

import android.content.Context
import cardreader.ConnectionMode
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.FeatureSetting
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

class CardReaderTileHelper @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val bluetoothHelper: BluetoothHelper,
    private val identityModel: IdentityModel,
    private val cardReaderHelper: CardReaderHelper,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val cardReaderFirmwareUpdateController: CardReaderFirmwareUpdateController,
    private val getCardReaderPageIconUseCase: GetCardReaderPageIconUseCase,
    private val getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase
) {

    /**
     * While opening CR page last 3 digits will be shown like #313
     * When the serial number is unknown we'll show "Unknown"
     */
    private fun handleLastThreeDigitsForCrPage(context: Context): String {
        // Matches only if the stored serial equals the unknown text in the current locale; any
        // other value, including unknown text stored under a different locale, goes through
        // getSerialSuffix.
        return when (deviceSerialNumber) {
            context.getString(
                R.string.sumup_reader_attribute_unknown
            ) -> context.getString(R.string.sumup_reader_attribute_unknown)
            else -> "#${cardReaderHelper.getSerialSuffix(deviceSerialNumber)}"
        }
    }

    /**
     * On Home Card Reader item last 3 digits will be shown like #313
     * When the serial number is unknown we'll fallback to null
     */
    private fun handleLastThreeDigitsHome(context: Context): String? {
        // Same match as the page variant, but an unknown serial yields null.
        return when (deviceSerialNumber) {
            context.getString(
                R.string.sumup_reader_attribute_unknown
            ) -> null
            else -> "#${cardReaderHelper.getSerialSuffix(deviceSerialNumber)}"
        }
    }

    fun shouldShowToggleHeader(): Boolean {
        // The header is shown outside SDK mode and hidden inside it.
        return !ReaderModuleCoreState.Instance().isSDK()
    }

    fun shouldShowActivationCode(): Boolean {
        // Needs both a Brazil business country and a stored activation code.
        return isBR && isActivationCodeAvailable()
    }

    fun getBatteryIconFromPercentage(batteryPercentage: Int?): Int {
        // Null is checked first so the comparisons below act on a non-null value. Buckets: above
        // 95 gives full, 75 to 95 gives 75, 50 to 74 gives 50, 25 to 49 gives 25, and anything
        // lower, negatives included, gives empty. For example, 96 shows full and 95 shows 75.
        return when {
            batteryPercentage == null -> R.drawable.ic_battery_0
            batteryPercentage > 95 -> R.drawable.ic_battery_100
            batteryPercentage in 75..95 -> R.drawable.ic_battery_75
            batteryPercentage in 50..74 -> R.drawable.ic_battery_50
            batteryPercentage in 25..49 -> R.drawable.ic_battery_25
            else -> R.drawable.ic_battery_0
        }
    }

    fun isSettingOn(setting: FeatureSetting): Boolean {
        return setting == FeatureSetting.ON
    }

    val readerStateImage: Int
        get() {
            // Green only when the reader is connected and Bluetooth is on.
            return if (isReaderActive) {
                R.drawable.ic_green_dot
            } else {
                R.drawable.ic_gray_dot
            }
        }

    fun getReaderStateText(context: Context): String {
        return if (isReaderActive) {
            (context.getString(R.string.sumup_saved_reader_home_item_status_is_ready))
        } else {
            (context.getString(R.string.sumup_saved_reader_home_item_status_is_inactive))
        }
    }

    fun getReaderNotSavedTitle(context: Context): String {
        return if (isBR) {
            (context.getString(R.string.sumup_card_reader_not_saved_title_br))
        } else {
            (context.getString(R.string.sumup_card_reader_not_saved_title))
        }
    }

    /**
     * Each object is one tile state that cardReaderState can report.
     */
    sealed class CardReaderStates {
        object NotSaved : CardReaderStates()
        object Ready : CardReaderStates()
        object Inactive : CardReaderStates()
        object UpdateAvailable : CardReaderStates()
    }

    private fun isReaderNotSaved() =
        readerPreferencesManager.getSavedReaderType() == null

    val cardReaderState: CardReaderStates
        get() {
            // Order sets priority: not saved beats everything, and a pending firmware update beats
            // activity, so a connected reader with an update reports UpdateAvailable instead of
            // Ready.
            return when {
                isReaderNotSaved() -> CardReaderStates.NotSaved
                cardReaderFirmwareUpdateController.isUpdateAvailable() -> CardReaderStates.UpdateAvailable
                isReaderActive -> CardReaderStates.Ready
                else -> CardReaderStates.Inactive
            }
        }

    fun getIcon(type: Reader.Type?): Int {
        return if (type == null) {
            // With no type, the generic Bluetooth reader icon is used.
            R.drawable.vector_ic_card_reader_bluetooth
        } else {
            getCardReaderPageIconUseCase(type)
        }
    }

    fun getPrimaryDescription(context: Context, isHome: Boolean): String? {
        // isHome decides how an unknown serial is shown: null on the home item, the unknown text
        // on the reader page.
        return if (isHome) {
            handleLastThreeDigitsHome(context)
        } else {
            handleLastThreeDigitsForCrPage(context)
        }
    }

    fun getSecondaryDescription(context: Context): String {
        // The saved battery percentage is shown only while the reader is active; otherwise the
        // unknown text appears even if a percentage is stored.
        return if (isReaderActive) {
            context.getString(
                R.string.sumup_card_reader_battery_level_percentage,
                readerPreferencesManager.getSavedReaderBatteryPercentage()
            )
        } else {
            context.getString(R.string.sumup_reader_attribute_unknown)
        }
    }

    private fun isActivationCodeAvailable(): Boolean {
        return readerPreferencesManager.getActivationCode() != null
    }

    val isReaderActive: Boolean
        get() = readerCoreManager.isCardReaderConnected() && isBluetoothEnabled

    val isUsbConnection: Boolean
        get() = readerPreferencesManager.getConnectionType() == ConnectionMode.CABLE.name

    val softwareVersion: String
        get() = readerPreferencesManager.getSavedReaderMainSoftwareVersion()

    val isBR: Boolean
        get() = identityModel.businessCountryCode.equals(BRAZIL_COUNTRY_CODE)

    val isBluetoothEnabled: Boolean
        get() = bluetoothHelper.isBluetoothEnabled()

    val title: String
        get() = "SumUp ${
        getReaderMarketingNameUseCase(
            readerPreferencesManager.getSavedReaderType()
        )
        }"

    val bluetoothSoftwareVersion: String?
        get() = readerPreferencesManager.getSavedReaderBluetoothSoftwareVersion()

    val deviceSerialNumber: String
        get() = readerPreferencesManager.getDeviceSerialNumber()

    companion object {
        const val BRAZIL_COUNTRY_CODE = "BR"
    }
}
