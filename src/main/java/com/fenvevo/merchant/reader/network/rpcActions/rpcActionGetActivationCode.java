package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.base.common.network.rpcProtocol;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

/** Asks the backend for the logged-in merchant's activation code (entered on readers in Brazil). */
public class rpcActionGetActivationCode extends rpcAction {
    @Override
    public String getTargetApi() {
        return rpcProtocol.TARGET_READER;
    }

    @Override
    public String getMethod() {
        return "get_activation_code";
    }

    @Override
    public rpcEvent createEvent(JSONObject response) {
        return new rpcEventGetActivationCode(response);
    }

    /** The answer: the activation code, or the error. */
    public static class rpcEventGetActivationCode extends rpcEvent {
        private final String mActivationCode;

        public rpcEventGetActivationCode(JSONObject response) {
            super(response);
            JSONObject result = response.optJSONObject("result");
            mActivationCode = result == null ? null : result.optString("activation_code", null);
        }

        public String getActivationCode() {
            return mActivationCode;
        }
    }
}
