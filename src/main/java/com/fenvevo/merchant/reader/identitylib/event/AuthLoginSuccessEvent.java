package com.fenvevo.merchant.reader.identitylib.event;

import org.json.JSONObject;

/** Posted on the reader bus when the backend accepted the identity server's access token; carries the login data. */
public class AuthLoginSuccessEvent {
    private final JSONObject mLoginData;

    public AuthLoginSuccessEvent(JSONObject loginData) {
        mLoginData = loginData;
    }
}
