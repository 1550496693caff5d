/*
 * Checks whether a printer on a Solo card reader answers over Bluetooth and returns the outcome as
 * a SoloPrinterResult. invoke checks the saved reader type and connection mode, wakes the reader
 * if it is not connected, and fetches the device. It then sends a print command whose listener
 * callback is turned into a suspending call with a time limit. Each failed stage returns its own
 * fixed error result.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import device.PinPlusDevice
import device.SoloPrinterResultListener
import cardreader.ConnectionMode
import printer.SoloPrinterErrorType
import printer.SoloPrinterResult

class GetIsSoloPrinterConnectedUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val cardReaderHelper: CardReaderHelper,
    private val bluetoothHelper: BluetoothHelper,
    private val wakeupCardReaderUseCase: WakeupCardReaderUseCase,
) {

    private val printerNotAvailable =
        SoloPrinterResult.Error(
            errorCode = SoloPrinterErrorType.PRINTER_NOT_AVAILABLE,
        )

    private val cardReaderUnavailable =
        SoloPrinterResult.Error(
            errorCode = SoloPrinterErrorType.CARD_READER_UNAVAILABLE,
        )

    private val timeoutError =
        SoloPrinterResult.Error(
            errorCode = SoloPrinterErrorType.TIMEOUT_ERROR,
        )

    /**
     * Passes only for a saved Solo reader using Bluetooth Smart with Bluetooth on; any other setup
     * returns printerNotAvailable without touching the device.
     */
    private fun isSoloOverBluetooth(): Boolean =
        readerPreferencesManager.getSavedReaderType() != null &&
            readerPreferencesManager.getSavedReaderType() == Reader.Type.SOLO &&
            bluetoothHelper.isBluetoothEnabled() &&
            cardReaderHelper.getConnectionMode() == ConnectionMode.BLUETOOTH_SMART

    /**
     * The first listener result resumes the coroutine; if the coroutine was already cancelled, the
     * resume handler cancels the device command instead.
     */
    private suspend fun isSoloPrinterConnected(device: PinPlusDevice) =
        suspendCancellableCoroutine { coroutine ->
            val listener = object : SoloPrinterResultListener {
                override fun onSoloPrinterResult(soloPrinterResult: SoloPrinterResult) {
                    coroutine.resume(soloPrinterResult) {
                        device.cancel()
                    }
                }
            }
            device.printCommand(listener)
            // Cancellation by the timeout or the caller stops the pending device command.
            coroutine.invokeOnCancellation { device.cancel() }
        }

    suspend operator fun invoke(): SoloPrinterResult {
        if (!isSoloOverBluetooth()) return printerNotAvailable
        if (!readerCoreManager.isCardReaderConnected()) {
            // If the wakeup fails, this leaves invoke at once with cardReaderUnavailable.
            wakeupCardReaderUseCase().onFailure {
                return cardReaderUnavailable
            }
        }
        // Only a PinPlusDevice can take the print command, so any other device counts as an
        // unavailable reader.
        val device = readerCoreManager.getDevice() as? PinPlusDevice
            ?: return cardReaderUnavailable

        // After 20,000 ms with no result, withTimeoutOrNull cancels the wait and yields null,
        // which becomes timeoutError.
        val response = withTimeoutOrNull(SOLO_PRINTER_TIMEOUT) {
            isSoloPrinterConnected(device)
        }
        return response ?: timeoutError
    }

    private companion object {
        @Deprecated("Remove this constant when SoloPrinterResult#getTimeoutError is released")
        const val SOLO_PRINTER_TIMEOUT = 20_000L
    }
}
