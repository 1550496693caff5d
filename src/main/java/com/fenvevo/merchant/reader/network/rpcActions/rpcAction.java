package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.json.JSONObject;

/** One JSON-RPC request to the reader backend; its answer becomes the event {@link #createEvent} makes. */
public abstract class rpcAction extends jsonEnvelope {
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final String mRpcId = Integer.toString(sNextId.getAndIncrement());

    @Inject
    public LocationManager mLocationManager;

    public String getRpcId() {
        return mRpcId;
    }

    public abstract String getTargetApi();

    public abstract String getMethod();

    /** The request params, or null when the method takes none. */
    public JSONObject jsonObject() {
        return null;
    }

    public String getBaseUrl() {
        return ReaderModuleCoreState.getHardwareUrl();
    }

    public rpcEvent createEvent(JSONObject response) {
        return new rpcEvent(response);
    }
}
