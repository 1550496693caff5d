package com.fenvevo.merchant.reader.print.event;

import com.fenvevo.merchant.reader.print.FailureReason;

/**
 * Post event to update UI components for printing with Solo printer.
 */
public class ReceiptPrintingFailedEvent extends ReceiptPrintingEvent {
    private final FailureReason mReason;

    public ReceiptPrintingFailedEvent(String printerModel, FailureReason mReason) {
        this.mReason = mReason;
        //save printer type differentiate between several printers
        this.mPrinterType = printerModel;
    }

    @Override
    public String getPrinterType() {
        return mPrinterType;
    }

    public FailureReason getReason() {
        return mReason;
    }
}
