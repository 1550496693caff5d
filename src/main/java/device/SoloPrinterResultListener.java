package device;

import printer.SoloPrinterResult;

/**
 * Told the outcome of each print block sent to the reader's printer.
 */
public interface SoloPrinterResultListener {
    void onSoloPrinterResult(SoloPrinterResult soloPrinterResult);
}
