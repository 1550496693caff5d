package printer

/**
 * Progress of a print job on the printer.
 */
enum class PrintingStatus(val code: Int?) {
    PRINTED(0),
    BUSY(1),
    FAILED(2),
    UNKNOWN(null)
}
