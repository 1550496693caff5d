package com.fenvevo.merchant.reader.network.rpcEvents;

import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonUtil;
import com.fenvevo.merchant.reader.network.parser.JsonHelperFactory;
import com.fenvevo.merchant.reader.serverdriven.model.Error;

import org.json.JSONObject;

/** The answer to one JSON-RPC request: its result, or its error mapped to code and messages. */
public class rpcEvent {
    private final JSONObject mResponse;
    private final Integer mErrorCode;
    private final String mPrintableErrorMessage;
    private final String mUserReadableErrorMessage;
    private final boolean mIsIOError;

    public rpcEvent(JSONObject response) {
        mResponse = response;
        JSONObject error = jsonUtil.getObject(response, "error");
        if (error != null) {
            Error parsed = JsonHelperFactory.getParser().parse(error, Error.class);
            JSONObject data = jsonUtil.getObject(error, "data");
            mErrorCode = parsed.getCode();
            mPrintableErrorMessage = parsed.getMessage();
            mUserReadableErrorMessage = data != null ? jsonUtil.getString(data, "message") : parsed.getMessage();
            mIsIOError = jsonUtil.getBool(error, "isIOException", false);
        } else {
            mErrorCode = null;
            mPrintableErrorMessage = null;
            mUserReadableErrorMessage = null;
            mIsIOError = false;
        }
    }

    public boolean isError() {
        return mResponse.has("error");
    }

    public Integer getErrorCode() {
        return mErrorCode;
    }

    public String getPrintableErrorMessage() {
        return mPrintableErrorMessage;
    }

    public String getUserReadableErrorMessage() {
        return mUserReadableErrorMessage;
    }

    public boolean isIOError() {
        return mIsIOError;
    }
}
