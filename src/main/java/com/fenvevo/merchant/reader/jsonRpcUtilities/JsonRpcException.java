package com.fenvevo.merchant.reader.jsonRpcUtilities;

/** A JSON-RPC call that did not get a usable answer. */
public class JsonRpcException extends RuntimeException {
    private int mErrorCode;
    private boolean mIsIOException;

    public JsonRpcException(String message) {
        super(message);
    }

    public JsonRpcException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public boolean isIOException() {
        return mIsIOException;
    }

    public void setIOException(boolean isIOException) {
        mIsIOException = isIOException;
    }
}
