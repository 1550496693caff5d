/*
 * Carries one PhoneSpec, set at construction and read back through its getter, as the payload of
 * an event object.
 */
package com.fenvevo.merchant.reader.events;

import com.fenvevo.merchant.reader.serverdriven.model.PhoneSpec;

public class SendSmsReceiptEvent {

    private PhoneSpec mPhoneSpec;

    public SendSmsReceiptEvent(PhoneSpec phoneSpec) {
        mPhoneSpec = phoneSpec;
    }

    public PhoneSpec getPhoneSpec() {
        return mPhoneSpec;
    }
}
