/*
 * Bundles the auto-receipt flag with the email, mobile phone and SubscriptionType; all four are
 * set only in the constructor, and the class offers no setters.
 */
package com.fenvevo.merchant.reader.events;

import com.fenvevo.merchant.reader.models.SubscriptionType;

/**
 * Event received with the information of which receipts are enabled for this transaction
 */
public class SendAutoReceiptResponseEvent {
    private boolean mIsAutoReceiptsEnabled;
    private String mEmail;
    private String mMobilePhone;
    private SubscriptionType mSubscriptionType;

    /**
     * None of the values are checked, so email, phone or subscription type may be null and readers
     * must handle that.
     */
    public SendAutoReceiptResponseEvent(boolean isAutoReceiptsEnabled, String email,
                                        String mobilePhone, SubscriptionType subscriptionType) {
        mIsAutoReceiptsEnabled = isAutoReceiptsEnabled;
        mEmail = email;
        mMobilePhone = mobilePhone;
        mSubscriptionType = subscriptionType;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getMobilePhone() {
        return mMobilePhone;
    }

    public SubscriptionType getSubscriptionType() {
        return mSubscriptionType;
    }

    public boolean isAutoReceiptsEnabled() {
        return mIsAutoReceiptsEnabled;
    }
}
