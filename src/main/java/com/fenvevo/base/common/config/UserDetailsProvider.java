/*
 * Declares read access to a merchant's business and contact details, currency code, and whether
 * prices include taxes.
 */
package com.fenvevo.base.common.config;

public interface UserDetailsProvider {

    String getBusinessCountryCode();

    String getBusinessName();

    String getMerchantEmail();

    String getMobilePhone();

    String getLandline();

    String getBusinessCategoryCode();

    String getCurrencyCode();

    boolean getPricesIncludeTaxes();

    String getMerchantCode();
}
