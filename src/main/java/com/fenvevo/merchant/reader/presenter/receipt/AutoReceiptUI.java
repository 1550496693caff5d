package com.fenvevo.merchant.reader.presenter.receipt;

/**
 * UI interface for the auto receipt feature
 */
public interface AutoReceiptUI {
    /**
     * Updates the auto receipt UI when the subscription has been disabled with success.
     */
    void onAutoReceiptsDisabled();

    /**
     * Displays an error dialog when the auto receipt un-subscription fails.
     */
    void onUnsubscribeAutoReceiptFailed();

    /**
     * Called when email address has been updated
     * @param valid validity of email
     */
    void onEmailTextChanged(boolean valid);

    /**
     * Called when phone number has been updated
     * @param valid validity of phone number
     */
    void onPhoneNumberTextChanged(boolean valid);

    /**
     * Called when the subscription for the auto receipts has been performed successfully
     */
    void onSubscribeForAutoReceipt();

    /**
     * Called when the un-subscribe for the auto receipts has been performed successfully
     */
    void onUnsubscribeAutoReceipt();

    /**
     * Called after a auto receipt has been sent via SMS
     * @param phoneNumber used for SMS
     * @param receiptSent if sent for first time
     */
    void onSendAutoReceiptViaSMS(String phoneNumber, boolean receiptSent);

    /**
     * Called after a auto receipt has been sent via email
     * @param email used for email address
     * @param receiptSent if sent for first time
     */
    void onSendAutoReceiptViaEmail(String email, boolean receiptSent);

    /**
     * Called when error occurred during auto-receipt sending
     *
     * @param displayError if to display error to user
     */
    void onSendAutoReceiptError(boolean displayError);

    /**
     * Toggles the auto receipt UI on changing the switch state.
     *
     * @param state    of switch
     */
    void toggleAutoReceiptState(boolean state);

    /**
     * Toggles the auto receipt UI state (progress bar).
     *
     * @param isLoading   true when auto receipt is loading, false otherwise
     */
    void toggleAutoReceiptLoadingState(boolean isLoading);

    /**
     * Toggles visibility of the auto receipt UI, based on whether a transaction comes from a
     * subscription.
     *
     * @param isVisible   true if UI must be visible
     */
    void toggleAutoReceiptSubscriptionUI(boolean isVisible);
}
