/*
 * Holds the shared names and numbers of the JSON-RPC 2.0 messages: envelope keys, target names,
 * JSON attribute keys, numeric error and payment type codes, and endpoint paths. As interface
 * fields they are implicitly public, static and final, so callers read them as compile-time
 * constants. Several names map to the same string, so changing one constant's value does not
 * change its twins.
 */
package com.fenvevo.base.common.network;

public interface rpcProtocol {

    /*
     * Protocol
     */
    String JSON_RPC = "jsonrpc";
    /**
     * Paired with the JSON_RPC key; JSON-RPC 2.0 messages carry the member "jsonrpc" with exactly
     * the string "2.0".
     */
    String JSON_RPC_VERSION = "2.0";
    /**
     * Same string as ATTR_ID, so the two are interchangeable in a map lookup.
     */
    String ID = "id";
    String METHOD = "method";
    String PARAMS = "params";

    /*
     * Account Target
     */
    String TARGET_AUTH = "auth";
    String TARGET_USER = "user";
    String TARGET_CHECKOUT_TOKENS = "checkout-tokens";
    String TARGET_REFERRAL = "referral";
    String TARGET_PAYOUTS = "payouts";

    /*
     * Business Target Prefixes
     */
    String TARGET_COMMON = "common";
    String TARGET_PRODUCT = "product";
    String TARGET_SHELF = "shelf";
    String TARGET_MANUAL_ENTRY = "manual_entry";
    String TARGET_READER = "reader";
    String TARGET_VERIFICATIONS = "id-verifications";

    /*
     * Business Target Suffixes
     */
    String TARGET_PAYMENT = "payment";
    String TARGET_UPLOAD = "upload";
    String TARGET_SMS = "sms";
    String TARGET_TRANSACTIONS = "transactions";

    /*
     * Error Codes
     */
    int ERR_USER_ACCESS_TOKEN_INVALID = 1;
    /**
     * Codes 1 to 3 tell an invalid, expired or missing access token apart; 8 marks an outdated
     * app, and 4 to 7 are not defined here.
     */
    int ERR_USER_ACCESS_TOKEN_EXPIRED = 2;
    int ERR_USER_ACCESS_TOKEN_MISSING = 3;
    int ERR_USER_ACCESS_OUTDATED_APP = 8;

    int ERR_SERVER_MAINTENANCE = 515;


    // Getting Started related params
    String ATT_SCREENS = "screens";
    String ATTR_COLOR = "color_id";
    String ATTR_IMAGE_URL = "image_url";
    String ATTR_SHOW_SCREEN = "show_screen";

    // Authentication related params
    String ATTR_ID = "id";
    String ATTR_ACCESSTOKEN = "accesstoken";
    /**
     * Same value as ATTR_ACCESSTOKEN, so either name reads or writes the same JSON key.
     */
    String ATTR_ACCESS_TOKEN = "accesstoken";
    String ATTR_LOCALE = "locale";
    String ATTR_TITLE = "title";
    String ATTR_SUBTITLE = "subtitle";

    // Login related params
    String ATTR_LOGIN_USERNAME = "username";
    String ATTR_LOGIN_PASSWORD = "password";
    String ATTR_LOGIN_LANGUAGE = "language";
    /**
     * Equal to ATTR_LOCALE, so both names give the same key.
     */
    String ATTR_LOGIN_LOCALE = "locale";
    String ATTR_LOGIN_SDK_KEY = "sdk_key";

    // Settings related params
    String SETTINGS = "settings";
    String SETTINGS_CASH_PAYMENT = "cash_payment";
    String SETTINGS_READER_PAYMENT = "reader_payment";
    String SETTINGS_MOBILE_PAYMENT = "mobile_payment";
    String SETTINGS_CHECKOUT_PREFERENCE_ID = "checkout_preference_id";
    String SETTINGS_ADVANCED_MODE = "advanced_mode";
    String SETTINGS_INCLUDE_VAT = "include_vat";
    String SETTING_TIPPING = "tipping";
    String SETTING_TIP_RATES = "tip_rates";

    // Shelf related params
    String ATTR_SHELF = "shelf";
    String ATTR_SHELF_ID = "shelfId";
    String ATTR_SHELF_NAME = "name";
    String ATTR_SHELF_ORDER = "order";

    // Payment Types
    int PAYMENT_TYPE_CASH = 1;
    /**
     * The codes are not contiguous: 5 to 7 are unused, so code that switches on payment type
     * should not assume a dense range.
     */
    int PAYMENT_TYPE_CC_SIGNATURE = 2;
    int PAYMENT_TYPE_CC = 3;
    int PAYMENT_TYPE_ELV = 4;
    int PAYMENT_TYPE_CC_CUSTOMER_ENTERED = 8;
    int PAYMENT_TYPE_MANUAL_ENTRY = 9;
    int PAYMENT_TYPE_EMV = 10;

    // Login related params
    String ATTR_DASHBOARD_OTP = "otpToken";
    String ATTR_JWT = "jwt";
    String ATTR_ERROR = "error";

    // Product Related Params
    String ATTR_PRODUCT = "product";
    String ATTR_PRICE = "price";
    String ATTR_PRICES = "prices";
    String ATTR_PRICE_EXTERNAL_ID = "external_id";
    String ATTR_PRICE_DESCRIPTION = "description";
    String ATTR_VAT_RATE = "rate";
    /**
     * Shares the string "description" with ATTR_PRICE_DESCRIPTION, so the two cannot be told apart
     * by value.
     */
    String ATTR_VAT_DESCRIPTION  = "description";
    String ATTR_PRICE_NET = "net";
    /**
     * Same string as ATTR_PRICE_EXTERNAL_ID.
     */
    String ATTR_PRODUCT_EXTERNAL_ID = "external_id";
    String ATTR_PRODUCT_VAT_ID = "vat_id";
    String ATTR_PRODUCT_IMAGE_URL = "image_url";
    String ATTR_PRODUCT_COLOR = "color_id";
    String ATTR_SELL_ONLINE = "sell_online";
    /**
     * Same value as ATTR_SELL_ONLINE.
     */
    String ATTR_PRODUCT_SELL_ONLINE = "sell_online";
    String ATTR_PRODUCT_SUBTITLE = "subtitle";
    String ATTR_PRODUCT_TITLE = "title";
    String ATTR_PRODUCT_ID = "product_id";
    String ATTR_PRODUCT_SHELF_ID = "shelf_id";

    // Products errors
    int PAYMENT_ERROR_INVALID_AFFILIATE_CREDENTIALS = 10;

    // Stone Related Params
    String ATTR_LOCATION = "location";
    String ATTR_LATITUDE = "lat";
    String ATTR_LONGITUDE = "lon";
    String ATTR_HORIZONTAL_ACCURACY = "horizontal_accuracy";
    String ATTR_BUTTONS_PRESSED = "buttons_pressed";
    String ATTR_PURCHASED_PRODUCT_QUANTITY = "quantity";
    String ATTR_PURCHASED_PRODUCT_PRICE_LABEL = "price_label";
    String ATTR_PURCHASED_PRODUCT_VAT = "vat";
    String ATTR_PURCHASED_PRODUCT_PRICE = "price";
    String ATTR_PURCHASED_PRODUCT_TITLE = "title";
    String ATTR_PURCHASED_PRODUCT_COLOR = "color_id";

    // Transactions related params
    String ATTR_TRANSACTION = "transaction";
    String ATTR_TRANSACTION_TRANSACTION_ID = "transaction_id";
    String ATTR_TRANSACTION_STATUS = "status";
    String ATTR_TRANSACTION_MERCHANT_CODE = "merchant_code";
    String ATTR_TRANSACTION_TRANSACTION_CODE = "transaction_code";
    String ATTR_TRANSACTION_CHECKOUT_ID = "checkout_id";
    String ATTR_TRANSACTION_AMOUNT = "amount";
    String ATTR_TRANSACTION_SERVER_TRANSACTION_ID = "server_transaction_id";
    String ATTR_TRANSACTION_CLIENT_TRANSACTION_ID = "client_transaction_id";
    String ATTR_TRANSACTION_URL = "url";
    String ATTR_TX_ID = "tx_id";


    // Purchase related params
    String ATTR_TIME_STAMP ="time_stamp";
    String ATTR_SESSION_ID = "session_id";
    String ATTR_RESULT = "result";

    //Stone
    String STONE_PAYMENT_ENDPOINT_PATH = "/api/payment/pax-stone/v0";

    // Checkout Endpoint
    String CHECKOUT_ENDPOINT_PATH = "/api/checkout/v0";

    // Response methods
    String METHOD_LOGIN = "login";
    String METHOD_CHECKOUT = "checkout";

    // RPC Errors
    int RPC_ERROR_INVALID_PASSWORD_REFUND = -32010;

}
