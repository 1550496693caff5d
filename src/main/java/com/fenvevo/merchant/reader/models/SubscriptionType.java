/*
 * Email or SMS subscription kind; the constructor ignores its string.
 */
package com.fenvevo.merchant.reader.models;

public enum SubscriptionType {
    EMAIL("EMAIL"),
    SMS("SMS");

    SubscriptionType(String type) { }
}
