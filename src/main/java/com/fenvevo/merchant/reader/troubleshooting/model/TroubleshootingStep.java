package com.fenvevo.merchant.reader.troubleshooting.model;

/**
 * The troubleshooting step a caller opens ReaderTroubleshootingActivity on.
 */
public enum TroubleshootingStep {
    /**
     * Pick the reader to troubleshoot
     */
    READER_SELECTION,
    /**
     * The reader was not found
     */
    READER_NOT_FOUND,
    /**
     * Bluetooth reset options
     */
    BT_RESET_OPTION,
    /**
     * Bluetooth connection failed
     */
    BT_CONNECTION_FAILURE
}
