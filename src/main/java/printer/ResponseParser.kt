/*
 * Parses a reader response into a transfer command status and, depending on the receipt action,
 * either a printing status or a printer status. All parsing runs once in the constructor, so the
 * properties are filled in as soon as construction completes. The payload starts after a fixed
 * offset. The command status comes from its first two bytes, and the action-specific status comes
 * from bytes four and five. Unknown codes are logged and replaced by fallback values rather than
 * raising an error.
 */
package printer

import cardreader.ReaderResponse
import encoding.BerEncoder
import logging.AppLog

internal class ResponseParser(
    private val action: ReceiptCommand.ReceiptAction,
    readerResponse: ReaderResponse
) {
    /**
     * Set only for a TipAction; it stays null for a PrintReceipt.
     */
    internal val printerStatus: SoloPrinterStatus?
        get() = soloPrinterStatus

    /**
     * Set only for a PrintReceipt; it stays null for a TipAction.
     */
    internal val receiptPrintingStatus: PrintingStatus?
        get() = printingStatus

    /**
     * Assigned inside parse during init, so it is always initialized once the constructor returns.
     */
    internal lateinit var secppCommandStatus: TransferCommandStatus
        private set

    private var soloPrinterStatus: SoloPrinterStatus? = null
    private var printingStatus: PrintingStatus? = null

    init {
        parse(readerResponse.data)
    }

    private fun parse(data: ByteArray) {
        BerEncoder.validate(data, false)

        // Payload: command status in bytes 0..1, action-specific status in bytes 4..5
        val payloadBytes = payloadBytes(data)
        val transferCommandStatusCode = readStatusCode(payloadBytes)
        secppCommandStatus = findCommandStatus(transferCommandStatusCode)

        // The action-specific status code is in payload bytes 4..5.
        val status = readActionStatus(payloadBytes)

        when (action) {
            is ReceiptCommand.ReceiptAction.PrintReceipt -> {
                printingStatus = findPrintingStatus(status)
            }
            is ReceiptCommand.ReceiptAction.TipAction -> {
                soloPrinterStatus = findSoloPrinterStatus(status)
            }
        }
    }

    /**
     * GENERIC_ERROR has a null code, so the search never matches it and it is reached only through
     * the fallback.
     */
    private fun findCommandStatus(statusCode: Int): TransferCommandStatus {
        val commandStatus =
            TransferCommandStatus.values().find { it.status == statusCode }
        if (commandStatus == null) {
            AppLog.warn(
                "Unable to retrieve transfer command status code [ ${
                    BerEncoder.toHex(statusCode)
                } ]. Falling back to ${TransferCommandStatus.GENERIC_ERROR}"
            )
        }
        return commandStatus ?: TransferCommandStatus.GENERIC_ERROR
    }

    private fun findSoloPrinterStatus(statusCode: Int): SoloPrinterStatus {
        val printerStatus =
            SoloPrinterStatus.values().find { it.code == statusCode }
        if (printerStatus == null) {
            AppLog.warn(
                "Unable to retrieve solo printer status code [ ${
                    BerEncoder.toHex(statusCode)
                } ]. Falling back to ${SoloPrinterStatus.UNKNOWN}"
            )
        }
        return printerStatus ?: SoloPrinterStatus.UNKNOWN
    }

    private fun findPrintingStatus(status: Int): PrintingStatus {
        val printingStatus =
            PrintingStatus.values().find { it.code == status }
        if (printingStatus == null) {
            AppLog.warn(
                "Unable to retrieve printing status code [ ${
                    BerEncoder.toHex(status)
                } ]. Falling back to ${PrintingStatus.UNKNOWN}"
            )
        }
        return printingStatus ?: PrintingStatus.UNKNOWN
    }

    private fun readStatusCode(payloadBytes: ByteArray): Int =
        BerEncoder.decodeInt(payloadBytes.copyOfRange(STATUS_COMMAND_OFFSET, STATUS_COMMAND_OFFSET + 2))

    /**
     * For example, a 12-byte response gives a 7-byte payload starting at index 5. Responses
     * shorter than 11 bytes leave too few bytes for the read at 4..5, so a copyOfRange call
     * throws.
     */
    private fun payloadBytes(data: ByteArray) = data.copyOfRange(PAYLOAD_OFFSET, data.size)

    private fun readActionStatus(data: ByteArray) =
        BerEncoder.decodeInt(data.copyOfRange(ACTION_STATUS_OFFSET, ACTION_STATUS_OFFSET + 2))

    companion object {
        private const val PAYLOAD_OFFSET = 5
        private const val STATUS_COMMAND_OFFSET = 0
        private const val ACTION_STATUS_OFFSET = 4
    }
}
