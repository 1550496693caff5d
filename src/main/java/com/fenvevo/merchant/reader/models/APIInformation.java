package com.fenvevo.merchant.reader.models;

import android.content.Intent;

/** What the calling app handed the SDK in its intent: the merchant's access token. */
public class APIInformation {
    public static final String KEY_ACCESS_TOKEN = "access-token";

    private String mAccessToken;

    public void init(Intent intent) {
        mAccessToken = intent.getStringExtra(KEY_ACCESS_TOKEN);
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
