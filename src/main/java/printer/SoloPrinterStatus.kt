package printer

/**
 * The printer's own state, as the reader reports it.
 */
enum class SoloPrinterStatus(val code: Int?) {
    OK(0),
    OUT_OF_PAPER(1),
    COVER_OPEN(2),
    OVERHEATED(3),
    UNKNOWN(null);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): SoloPrinterStatus = values().find { it.code == code } ?: UNKNOWN
    }
}
