package com.fenvevo.merchant.reader.identitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvevo.analyticskit.NoopAnalytics;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentProvider_Factory;
import com.fenvevo.base.common.environment.EnvironmentStorage_Factory;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder_Factory;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLoginWithAccessToken;
import com.fenvevo.merchant.reader.identitylib.network.rpcEvents.rpcEventLogin;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient_Factory;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import webservice.ReaderBackendServer;

/** The SDK login's backend step: the access token goes to the backend, whose answer logs the merchant in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginWithAccessTokenTest {

    @After
    public void tearDown() {
        ReaderBackendServer.stop();
    }

    private static rpcEvent login(rpcReaderManager manager, String accessToken) throws InterruptedException {
        rpcEvent[] answer = new rpcEvent[1];
        manager.postAction(new rpcActionLoginWithAccessToken(accessToken), false, null, event -> answer[0] = event, false);
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(answer[0]);
        return answer[0];
    }

    @Test
    public void onlyATokenTheBackendAcceptsLogsTheMerchantIn() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        AppConfigProvider config = new AppConfigProvider(
                new BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false));
        ReaderModuleCoreState.init(context, true, EnvironmentProvider_Factory.create(() -> context, () -> config,
                EnvironmentStorage_Factory.create(PreferenceStorageBuilder_Factory.create(() -> context))).get());
        ReaderBackendServer.start(ReaderModuleCoreState.getHardwareUrl());
        DeviceInformation device = new DeviceInformation.Builder("en", "device-1", "maker", "model", "Android", "15",
                "1.0", "com.fenvevo.merchant.reader").build();
        IdentityModel identity = new IdentityModel(null, null, null, null);
        rpcReaderManager manager = new rpcReaderManager(null, identity, null, JsonRpcHttpReaderClient_Factory.create(
                NoopAnalytics::new, ReaderObservabilityAdapterStub::new, JsonRpcLoggerStub::new, OkHttpClient::new,
                () -> device).get());

        rpcEvent refused = login(manager, "");
        assertTrue(refused.isError());
        assertEquals(Integer.valueOf(3), refused.getErrorCode());
        assertFalse(identity.isLoggedIn());

        rpcEvent accepted = login(manager, "header.payload.signature");
        assertFalse(accepted.isError());
        identity.processLoginEvent((rpcEventLogin) accepted);
        assertTrue(identity.isLoggedIn());
        assertEquals("header.payload.signature", identity.getAccessToken());
        assertNotNull(identity.getMerchantCode());
    }
}
