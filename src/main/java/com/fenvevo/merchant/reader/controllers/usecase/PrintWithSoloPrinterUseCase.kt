/*
 * Sends receipt bytes to the printer on the PinPlusDevice card reader in blocks of at most
 * maxBlockSize bytes, and suspends until the printer reports the outcome. invoke checks that the
 * printer is connected and that the reader is a PinPlusDevice, then runs handleSoloPrinting under
 * a 20-second timeout. handleSoloPrinting resets the transfer state held in fields and sends the
 * first block. Each Success callback sends the next block until all bytes are out, and the final
 * Success or any Error resumes the caller and clears the printer listener.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import androidx.annotation.VisibleForTesting
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.util.InputStreamUtil
import device.PinPlusDevice
import device.SoloPrinterResultListener
import encoding.BerEncoder
import java.io.ByteArrayInputStream
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLog
import printer.SoloPrinterErrorType
import printer.SoloPrinterResult

class PrintWithSoloPrinterUseCase @Inject constructor(
    private val readerCoreManager: ReaderCoreManager,
    private val getIsSoloPrinterConnectedUseCase: GetIsSoloPrinterConnectedUseCase
) {

    private val cardReaderUnavailable =
        SoloPrinterResult.Error(errorCode = SoloPrinterErrorType.CARD_READER_UNAVAILABLE)
    private val timeoutError =
        SoloPrinterResult.Error(errorCode = SoloPrinterErrorType.TIMEOUT_ERROR)

    private var cardReader: PinPlusDevice? = null

    /**
     * Transfer progress shared by handleSoloPrinting and each listener callback; it is reset at
     * the start of every print.
     */
    private var bytesTransmitted = 0
    private var receiptDataLength = 0
    private var byteInputStream: ByteArrayInputStream? = null

    @VisibleForTesting
    var maxBlockSize = MAX_BLOCK_SIZE
    suspend operator fun invoke(receiptData: ByteArray): SoloPrinterResult {
        val isConnect = getIsSoloPrinterConnectedUseCase.invoke()
        // Any Error from the connection check is reported as PRINTER_NOT_AVAILABLE rather than
        // passed through.
        if (isConnect is SoloPrinterResult.Error) {
            return SoloPrinterResult.Error(
                errorCode = SoloPrinterErrorType.PRINTER_NOT_AVAILABLE
            )
        }
        val device = readerCoreManager.getDevice()
        return if (device is PinPlusDevice) {
            cardReader = device
            // withTimeoutOrNull cancels the suspended print and returns null after 20 seconds;
            // that null becomes timeoutError.
            return withTimeoutOrNull(timeMillis = SOLO_PRINTER_TIMEOUT) {
                return@withTimeoutOrNull handleSoloPrinting(receiptData)
            } ?: timeoutError

        } else {
            cardReaderUnavailable
        }
    }

    private suspend fun handleSoloPrinting(data: ByteArray): SoloPrinterResult =
        suspendCancellableCoroutine { continuation ->
            val receiptListener = object : SoloPrinterResultListener {
                override fun onSoloPrinterResult(soloPrinterResult: SoloPrinterResult) {
                    Objects.toString(soloPrinterResult)

                    when (soloPrinterResult) {
                        is SoloPrinterResult.Success -> {
                            // A Success for a non-final block asks for the next one. With 7000
                            // bytes and 3000-byte blocks, the Successes at 3000 and 6000 sent each
                            // send another block, and the one at 7000 resumes the caller.
                            if (bytesTransmitted < receiptDataLength) {
                                // transmit next block of data
                                transmitReceiptData(false, this)
                            } else {
                                resumeAndRemoveListener(soloPrinterResult, continuation)
                            }
                        }

                        is SoloPrinterResult.Error -> {
                            resumeAndRemoveListener(soloPrinterResult, continuation)
                        }
                    }
                }
            }

            byteInputStream = ByteArrayInputStream(data)
            receiptDataLength = data.size
            bytesTransmitted = 0
            transmitReceiptData(first = true, resultListener = receiptListener)

            // Clears the printer listener when the wait is cancelled, for example by the timeout
            // in invoke, which then returns timeoutError.
            continuation.invokeOnCancellation {
                resumeAndRemoveListener(cardReaderUnavailable, continuation)
            }
        }

    private fun resumeAndRemoveListener(
        cardReaderResult: SoloPrinterResult,
        continuation: CancellableContinuation<SoloPrinterResult>
    ) {
        // If the continuation is already cancelled, the value is dropped and the onCancellation
        // lambda clears the listener. The next call clears it in the normal case.
        continuation.resume(
            value = cardReaderResult,
            onCancellation = { cardReader?.clearPrinterListener() }
        )
        cardReader?.clearPrinterListener()
    }

    private fun transmitReceiptData(
        first: Boolean,
        resultListener: SoloPrinterResultListener
    ) {
        // Nothing is sent here, so no result reaches the listener from this call and the suspended
        // print ends only through the timeout.
        if (cardReader == null) {
            AppLog.error("CardReader device not set! terminating sendReceiptBinary")
            return
        }

        var blockSize = maxBlockSize
        // Caps the block at the bytes left. With 7000 bytes and 6000 already sent, blockSize
        // becomes 1000, bytesTransmitted becomes 7000 and last is true. The counter advances
        // before sending, so the listener's comparison already includes this block.
        if (bytesTransmitted + blockSize > receiptDataLength) blockSize =
            receiptDataLength - bytesTransmitted
        bytesTransmitted += blockSize
        val last = bytesTransmitted >= receiptDataLength

        // Reads the next blockSize bytes from the shared stream, continuing where the previous
        // block stopped.
        val buffer = InputStreamUtil.getBytesFromInputStream(byteInputStream, blockSize)
        // The total length and the first/last flags go with every block; the outcome arrives
        // through resultListener.
        cardReader?.printEscPos(
            receiptDataLength,
            buffer,
            first,
            last,
            resultListener
        )
        BerEncoder.encode(buffer)
    }

    private companion object {
        const val MAX_BLOCK_SIZE = 3000
        private const val SOLO_PRINTER_TIMEOUT = 20_000L
    }
}
