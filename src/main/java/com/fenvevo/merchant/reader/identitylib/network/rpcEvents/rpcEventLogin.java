package com.fenvevo.merchant.reader.identitylib.network.rpcEvents;

import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

/** The backend's answer to a login: the merchant's session and profile. */
public class rpcEventLogin extends rpcEvent {
    private final JSONObject mResultObject;

    public rpcEventLogin(JSONObject response) {
        super(response);
        mResultObject = response.optJSONObject("result");
    }

    public JSONObject getResultObject() {
        return mResultObject;
    }
}
