package com.fenvevo.merchant.reader.presenter.receipt;

import com.fenvevo.merchant.reader.print.event.ReceiptPrintingFailedEvent;

import java.io.File;

public interface ReceiptUI {
    /**
     * Finishes the receipt view, on successful send action
     */
    void finishAfterSuccess();

    /**
     * Handles progress dialog state
     * @param isVisible if the progress dialog is visible
     */
    void setProgressDialog(boolean isVisible);

    /**
     * Updates the email address field
     */
    void setEmail(String emailAddress);

    /**
     * Updates the phone number field
     */
    void setPhoneNumber(String phoneNumber);

    /**
     * Updates the phone number color according to validity
     * @param isValid if the number is valid
     */
    void setPhoneNumberColor(boolean isValid);

    /**
     * Updates the button state (enabled/disabled) according to validity
     * @param isValid if the number is valid
     */
    void setSendButtonState(boolean isValid);

    /**
     * Displays an error message when the request fails
     */
    void showRequestError();

    /**
     * Displays an error message when the receipt to be printed fails to download.
     */
    void showReceiptImageDownloadError();

    /**
     * Updates the printing button text.
     * @param isPrinting state that specifies if printing is initiated or not.
     */
    void setPrintingInProgress(boolean isPrinting);

    /**
     * Shows a dialog for phone number confirmation
     */
    void showPhoneNumberConfirmationDialog(final String title, final String message, final String phoneNumber);

    /**
     * Displays an error message when printing the receipt fails.
     */
    void showReceiptPrintingError(ReceiptPrintingFailedEvent receiptPrintingFailedEvent);

    /**
     * Show share sheet with receipt image.
     *
     * @param path of receipt image on cotnent provider (FileProvider).
     */
    void displayShareSheet(final File path);

    /**
     * Hide the share sheet.
     */
    void closeShareSheet();

    /**
     * Change access to printing UI/operations.
     */
    void setPrintingUI(final boolean isPrintingUsed);
}
