/*
 * Turns transfer command statuses, printer statuses and card reader errors into one
 * SoloPrinterResult, checking the transfer status before the printer status.
 */
package printer

import cardreader.CardReaderError

object ResultMapper {

    fun mapPrinterStatus(
        transferCommandStatusCode: TransferCommandStatus,
        printerStatus: SoloPrinterStatus?
    ): SoloPrinterResult {

        return when {
            // A failed transfer wins over any printer status, so the printer status is looked at
            // only after the transfer reported OK.
            transferCommandStatusCode != TransferCommandStatus.OK -> {
                SoloPrinterResult.Error(
                    transferCommandStatusCode.name,
                    SoloPrinterErrorType.PRINTER_COMMUNICATION_ERROR
                )
            }
            printerStatus == SoloPrinterStatus.OK -> {
                SoloPrinterResult.Success(SoloPrinterStatus.OK.name)
            }
            else -> {
                // Reached for any printer status other than OK and also for null; a null status
                // reports the name of PrintingStatus.UNKNOWN.
                SoloPrinterResult.Error(
                    printerStatus?.name ?: PrintingStatus.UNKNOWN.name,
                    SoloPrinterErrorType.PRINTER_NOT_AVAILABLE
                )
            }
        }
    }

    /**
     * Every reader error becomes an Error, keeping the reader error's name as the status.
     */
    fun mapReaderError(readerError: CardReaderError): SoloPrinterResult {
        return SoloPrinterResult.Error(
            readerError.name,
            SoloPrinterErrorType.CARD_READER_ERROR
        )
    }
}
