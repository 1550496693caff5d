package com.fenvevo.merchant.reader.identitylib.network.rpcActions;

import com.fenvevo.base.common.network.rpcProtocol;
import com.fenvevo.merchant.reader.identitylib.network.rpcEvents.rpcEventLogin;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONException;
import org.json.JSONObject;

/** Logs the merchant in on the backend with an access token from the identity server (or the calling app). */
public class rpcActionLoginWithAccessToken extends rpcAction {
    private final String mAccessToken;

    public rpcActionLoginWithAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    @Override
    public String getTargetApi() {
        return rpcProtocol.TARGET_AUTH;
    }

    @Override
    public String getMethod() {
        return "login";
    }

    @Override
    public JSONObject jsonObject() {
        try {
            return new JSONObject().put(rpcProtocol.ATTR_ACCESS_TOKEN, mAccessToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public rpcEvent createEvent(JSONObject response) {
        return new rpcEventLogin(response);
    }
}
