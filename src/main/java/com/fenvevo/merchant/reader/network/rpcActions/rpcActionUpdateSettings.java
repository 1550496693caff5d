package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.base.common.network.rpcProtocol;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

/** Changes the merchant's settings on the backend; the answer carries the settings as they now stand. */
public class rpcActionUpdateSettings extends rpcAction {
    private final JSONObject mSettings = new JSONObject();

    /** An update that sets one feature (e.g. "reader_payment") to the given value (e.g. "ON"). */
    public static rpcActionUpdateSettings changeFeatureSetting(String feature, String value) {
        rpcActionUpdateSettings action = new rpcActionUpdateSettings();
        jsonUtil.setString(action.mSettings, feature, value);
        return action;
    }

    @Override
    public String getTargetApi() {
        return rpcProtocol.TARGET_USER;
    }

    @Override
    public String getMethod() {
        return "update_settings";
    }

    @Override
    public JSONObject jsonObject() {
        JSONObject params = new JSONObject();
        jsonUtil.setObject(params, "settings", mSettings);
        return params;
    }

    @Override
    public rpcEvent createEvent(JSONObject response) {
        return new rpcEventGetReaderConfigurationDetails(response);
    }
}
