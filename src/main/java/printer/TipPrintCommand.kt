package printer

import app.session.CommandCallback
import cardreader.CommandType
import encoding.BerEncoder

/**
 * Tip print command. [sizes], when given, must hold exactly three values,
 * which are encoded into the receipt properties.
 */
internal class TipPrintCommand(tip: Int, private val sizes: IntArray?, callback: CommandCallback) :
    PrintCommand(CommandType.Tip, callback) {
    val message: ByteArray;
    init {
        if (sizes != null && sizes.size != 3) {
            throw IllegalStateException("Only supporting fixed size of 3. Code edition necessary for more flexibility.")
        }
        val berTip = BerEncoder.encodeInt(tip, 4, 4, true)
        val messageStr = if (sizes == null) {
            "001E" +
            "00" +
            "01" +
                "1D001A" +
                "C004" + BerEncoder.toHex(berTip) +
                "E112" + // Receipt properties.
                    "C50400000064" + // Cover size. Value 0x64 is the cover width in ber hex.
                    "C504000000C8" + // Cover size. Value 0xC8 is the cover height in ber hex.
                    "C5040000012C"   // Amount size. Value 0x12C is the amount width in ber hex.
        } else {
             "002D" +
            "00" +
            "01" +
                "1D0029" +
                "C004" + BerEncoder.toHex(berTip) +
                "E021" + // Receipt properties.
                    "EA09" + // Receipt property entry with the first size.
                        "C3010A" +
                        "C404" + toHex(0) +
                    "EA09" + // Receipt property entry with the second size.
                        "C3010F" +
                        "C404" + toHex(1) +
                    "EA09" + // Receipt property entry with the third size.
                        "C30114" +
                        "C404" + toHex(2)
        }
        message = BerEncoder.hexToBytes(messageStr)
    }

    private fun toHex(i: Int) : String {
        val value = if (sizes == null) 0 else sizes[i]
        val bytes = BerEncoder.encodeInt(value, 4, 4, true)
        return BerEncoder.toHex(bytes)
    }
}
