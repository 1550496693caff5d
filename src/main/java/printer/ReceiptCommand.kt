package printer

import app.session.CommandCallback
import cardreader.CommandType
import bytes.IntBytes
import encoding.BerEncoder

/**
 * Command that builds the transfer request for a receipt print or tip action.
 */
internal class ReceiptCommand(private val action: ReceiptAction, callback: CommandCallback) :
    PrintCommand(CommandType.Transfer, callback) {

    private fun buildCommand(length: Int, messageData: String) = StringBuilder().run {
        append(BerEncoder.toHexString(IntBytes.toBytes(length + headerLength), false))
        append("01") // command number
        append("01") // NECPID
        append("1E") // payload length
        append("ABAB") // content remains entirely unknown
        append(BerEncoder.toHexString(IntBytes.toBytes(length), false))
        append(messageData)

        this
    }.toString()

    private fun buildPrintCommand(action: ReceiptAction.PrintReceipt): String {
        val length = action.dataBlock.size +
                1 + // One byte for the action code
                (if (action.isFirstBlock) 4 else 0) + // Additional length for the first block fields
                (if (action.isLastBlock) 1 else 0) // Additional length for the last block flag

        val msgData = StringBuilder()
        msgData.append(action.code) // command number

        if (action.isFirstBlock) {
            // the first block carries the receipt type
            // and the total receipt data size
            msgData.append("01")
            msgData.append(action.receiptType.value)
            msgData.append(BerEncoder.toHexString(IntBytes.toBytes(action.totalReceiptDataSize), false))
        }

        // the data blocks
        msgData.append(BerEncoder.toHex(action.dataBlock))

        // last block flag
        if (action.isLastBlock) msgData.append("FF")

        return buildCommand(length, msgData.toString())
    }

    private fun buildTipCommand(): String =
        buildCommand(2, action.code + "01")

    fun buildRequest(): String = when(action) {
        is ReceiptAction.TipAction -> buildTipCommand()
        is ReceiptAction.PrintReceipt -> buildPrintCommand(action)
    }

    private val headerLength = 6

    enum class ReceiptType(val value: String) {
        ESC_POS("01"),
        PNG("02")
    }

    sealed class ReceiptAction(val code: String) {
        /**
         * @property totalReceiptDataSize Represents the total receipt data block size
         * @property dataBlock Represents the current data block
         * @property isFirstBlock Represents if field is First Block of receipt
         * @property isLastBlock Represents if field is last Block of receipt
         */
        data class PrintReceipt(
            val totalReceiptDataSize: Int,
            val dataBlock: ByteArray,
            val isFirstBlock: Boolean,
            val isLastBlock: Boolean,
            val receiptType: ReceiptType,
        ) : ReceiptAction("01")

        object TipAction : ReceiptAction("03")
    }

}
