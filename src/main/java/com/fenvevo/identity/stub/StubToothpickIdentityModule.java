/*
 * Binds identity services to stub implementations. AuthManager and TokenProvider each get one
 * lazily made instance per scope, while the monitoring helper is a single object created along
 * with the module.
 */
package com.fenvevo.identity.stub;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.identity.helper.MonitoringHelper;
import com.fenvevo.identity.token.TokenProvider;

import toothpick.config.Module;

public final class StubToothpickIdentityModule extends Module {

    {
        bind(AuthManager.class).to(StubAuthManager.class).singletonInScope();
        bind(TokenProvider.class).to(StubTokenProvider.class).singletonInScope();

        bind(MonitoringHelper.class).toInstance(new StubMonitoringHelper());
    }

}
