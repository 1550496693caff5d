package com.fenvevo.merchant.reader.identitylib.network.rpcActions;

import com.fenvevo.base.common.network.rpcProtocol;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;

/** Ends the merchant's session on the backend. */
public class rpcActionLogout extends rpcAction {
    @Override
    public String getTargetApi() {
        return rpcProtocol.TARGET_AUTH;
    }

    @Override
    public String getMethod() {
        return "logout";
    }
}
