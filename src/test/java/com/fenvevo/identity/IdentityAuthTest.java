package com.fenvevo.identity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.auth.data.network.model.TokenError;
import com.fenvevo.identity.auth.helper.TaskScheduler;
import com.fenvevo.identity.auth.token.AppRefreshTokenProvider;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;
import com.fenvevo.identity.helper.MonitoringHelper;
import com.fenvevo.identity.stub.StubToothpickIdentityModule;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import net.openid.appauth.AuthState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import toothpick.Scope;
import toothpick.Toothpick;

/** The identity module's stub bindings and its automatic token refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdentityAuthTest {

    @Test
    public void stubModuleBuildsTheMonitoringHelper() {
        Scope scope = Toothpick.openScope("identity-stub");
        try {
            scope.installModules(new StubToothpickIdentityModule());
            assertNotNull(scope.getInstance(MonitoringHelper.class));
        } finally {
            Toothpick.closeScope("identity-stub");
        }
    }

    @Test
    public void autoRefreshIsScheduledAgainAfterAFailedRefresh() throws Exception {
        CountDownLatch refreshes = new CountDownLatch(2);
        TokenProvider failing = callback -> {
            refreshes.countDown();
            callback.onError(TokenError.NetworkError.INSTANCE);
        };
        AuthState stillValid = new AuthState() {
            @Override
            public Long getAccessTokenExpirationTime() {
                return System.currentTimeMillis() + 50;
            }
        };
        AppRefreshTokenProvider provider = new AppRefreshTokenProvider(failing,
                new TaskScheduler(Executors.newSingleThreadScheduledExecutor()),
                proxy(AuthRepository.class, stillValid), proxy(IdentityObservabilityLogger.class, null));
        Job collecting = FlowKt.launchIn(provider.observeTokenRefresh(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
        try {
            assertTrue(refreshes.await(5, TimeUnit.SECONDS));
        } finally {
            collecting.cancel(null);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, AuthState state) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, method, args) -> method.getName().equals("getLatestAuthState") ? state : null);
    }
}
