package com.fenvevo.merchant.reader.presenter.receipt;

import android.app.Activity;
import android.content.Context;

/**
 * Helper interface for Receipt Printing
 */
public interface ReceiptPrintingHelperAPI {
    /**
     * Cache receipt for printing.
     * @param activity that calls this method.
     */
    void cacheReceipt(Activity activity);

    /**
     * Setup of receipt printing.
     * @param activity that calls this method
     */
    void setupPrinting(Activity activity);

    /**
     * Check if printing has been initiated.
     * @param context app
     * @return whether printing is initiated
     */
    boolean isReceiptPrintingEnabled(final Context context);

    /**
     * Check if automatic printing of receipt is enabled
     * @param context to user neededed String resources
     * @return true if enabled, otherwise false
     */
    boolean isAutoPrintingEnabled(final Context context);

    /**
     * Abort receipt printing.
     * @param context used for checks
     */
    void abortPrinting(Context context);

    /**
     * Print a receipt, delegate to the right print system
     * @param activity that triggers printing
     */
    void printReceipt(final Activity activity);

    /**
     * Print a receipt
     * @param activity that triggers printing
     */
    void autoPrintReceipt(final Activity activity);

    /**
     * Set when a printing operation is executing.
     * Should be set before usage of any printing api
     * @param started true if printing is started
     */
    void setPrintingInProgress(boolean started);

    /**
     * Used to decide which Design of Printing Receipts should be displayed
     */
    void showReceiptUiForSoloPrinter();

    /**
     * Track printing initiation triggered manually
     */
    void trackManualPrintingEvent();

    /**
     * Share receipt as image.
     *
     * @param view used for trigger Receipt view.
     */
    void shareReceipt(final Context view);

    /**
     * Init printing with Solo Printer
     * @param activity which trigger printing
     * @param printerType model string value
     */
    void printWithSoloPrinter(final Activity activity, final String printerType);
}
