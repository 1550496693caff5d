/*
 * Auto-receipt error event carrying a single code string, set only in the constructor.
 */
package com.fenvevo.merchant.reader.events;

public class SendAutoReceiptErrorEvent {
    private String mCode;

    public SendAutoReceiptErrorEvent(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
