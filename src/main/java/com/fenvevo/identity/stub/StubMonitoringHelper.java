/*
 * MonitoringHelper whose methods ignore failed auth, discovery config errors and token refresh
 * results, recording and throwing nothing.
 */
package com.fenvevo.identity.stub;

import com.fenvevo.identity.helper.MonitoringHelper;

public final class StubMonitoringHelper implements MonitoringHelper {

    @Override
    public void logFailedAuth(Throwable error) {

    }

    @Override
    public void logFailedGetDiscoveryConfig(Throwable error) {

    }

    @Override
    public void logTokenRefreshResult(boolean success, Throwable error) {

    }

}
