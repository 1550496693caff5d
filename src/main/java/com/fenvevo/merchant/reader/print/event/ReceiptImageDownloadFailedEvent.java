package com.fenvevo.merchant.reader.print.event;

/**
 * Post event to update UI components for printing with Solo printer.
 */
public class ReceiptImageDownloadFailedEvent extends ReceiptPrintingEvent {
    @Override
    public String getPrinterType() {
        //keep empty string here because we have a blank state for this particular UI interaction
        return "";
    }
}
