// Stand-in for the Square Point of Sale SDK currency codes (the SDK is not served by Maven Central).
package com.squareup.sdk.pos;

public enum CurrencyCode {
    AUD, CAD, CHF, EUR, GBP, HKD, JPY, NZD, SGD, USD
}
