package com.fenvevo.merchant.reader.troubleshooting.model;

/**
 * List of all flows that call reader troubleshooting.
 */
public enum TroubleshootingCaller {
    /**
     * Setup flow
     */
    SETUP,
    /**
     * Checkout flow
     */
    CHECKOUT,
    /**
     * Card reader page
     */
    CARD_READER_PAGE
}
