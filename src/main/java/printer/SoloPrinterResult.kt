/*
 * Models a printer outcome as either an error, carrying a status name and error type, or a success
 * carrying a status name.
 */
package printer

sealed class SoloPrinterResult {
    data class Error(
        private val statusCode: String = TransferCommandStatus.GENERIC_ERROR.name,
        private val errorCode: SoloPrinterErrorType?
    ) : SoloPrinterResult()

    data class Success(
        private val statusCode: String = TransferCommandStatus.OK.name
    ) : SoloPrinterResult()
}
