/*
 * Base for printing events; subclasses set the public printer-type field and report it.
 */
package com.fenvevo.merchant.reader.print.event;

public abstract class ReceiptPrintingEvent {
    public String mPrinterType;

    public abstract String getPrinterType();
}
