package printer

/**
 * Why a print on the reader's printer did not succeed.
 */
enum class SoloPrinterErrorType {
    PRINTER_COMMUNICATION_ERROR,
    PRINTER_NOT_AVAILABLE,
    CARD_READER_ERROR,
    CARD_READER_UNAVAILABLE,
    TIMEOUT_ERROR,
    SOLO_PRINTER_FEATURE_DISABLED
}
