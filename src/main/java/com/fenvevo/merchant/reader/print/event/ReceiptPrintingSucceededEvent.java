package com.fenvevo.merchant.reader.print.event;

/**
 * Post event to update UI components for printing with Solo printer.
 */
public class ReceiptPrintingSucceededEvent extends ReceiptPrintingEvent {

    public ReceiptPrintingSucceededEvent(String printerType) {
        //save printer type differentiate between several printers
        this.mPrinterType = printerType;
    }

    @Override
    public String getPrinterType() {
        return mPrinterType;
    }
}
