package com.fenvevo.merchant.reader.network;

import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import org.json.JSONObject;

/** The merchant's reader configuration as the backend answers it: the feature settings by name. */
public class rpcEventGetReaderConfigurationDetails extends rpcEvent {
    private final JSONObject mSettings;

    public rpcEventGetReaderConfigurationDetails(JSONObject response) {
        super(response);
        JSONObject result = jsonUtil.getObject(response, "result");
        mSettings = result != null ? jsonUtil.getObject(result, "settings") : null;
    }

    /** The value of one feature setting ("ON"/"OFF"), or null when the answer holds none. */
    public String getFeatureSetting(String feature) {
        return mSettings != null ? jsonUtil.getString(mSettings, feature) : null;
    }
}
