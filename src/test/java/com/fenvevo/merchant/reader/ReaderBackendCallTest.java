package com.fenvevo.merchant.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvevo.analyticskit.NoopAnalytics;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.environment.EnvironmentProvider_Factory;
import com.fenvevo.base.common.environment.EnvironmentStorage_Factory;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder_Factory;
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLogout;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient_Factory;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import webservice.ReaderBackendServer;

/** A JSON-RPC call of the reader module, through rpcReaderManager and the HTTP client, to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderBackendCallTest {

    private rpcEvent received;

    @Subscribe
    public void onEvent(rpcEvent event) {
        received = event;
    }

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        AppConfigProvider config = new AppConfigProvider(
                new BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false));
        EnvironmentHandler environment = EnvironmentProvider_Factory.create(() -> context, () -> config,
                EnvironmentStorage_Factory.create(PreferenceStorageBuilder_Factory.create(() -> context))).get();
        ReaderModuleCoreState.init(context, true, environment);
        ReaderModuleCoreState.getBus().register(this);
    }

    @After
    public void tearDown() {
        ReaderModuleCoreState.getBus().unregister(this);
        ReaderBackendServer.stop();
    }

    private rpcEvent logout() throws InterruptedException {
        DeviceInformation device = new DeviceInformation.Builder("en", "device-1", "maker", "model", "Android", "15",
                "1.0", "com.fenvevo.merchant.reader").build();
        rpcReaderManager manager = new rpcReaderManager(null, null, null, JsonRpcHttpReaderClient_Factory.create(
                NoopAnalytics::new, ReaderObservabilityAdapterStub::new, JsonRpcLoggerStub::new, OkHttpClient::new,
                () -> device).get());
        manager.postAction(new rpcActionLogout());
        for (int i = 0; i < 200 && received == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(received);
        return received;
    }

    @Test
    public void backendErrorAnswerIsMappedOntoTheEvent() throws Exception {
        ReaderBackendServer.start(ReaderModuleCoreState.getHardwareUrl());

        rpcEvent event = logout();

        // No merchant is logged in, so the request carries no access token.
        assertTrue(event.isError());
        assertEquals(Integer.valueOf(3), event.getErrorCode());
        assertEquals("Access token missing", event.getPrintableErrorMessage());
        assertFalse(event.isIOError());
    }

    @Test
    public void unreachableBackendIsAnIoError() throws Exception {
        rpcEvent event = logout();

        assertTrue(event.isIOError());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sumup_error_io), event.getPrintableErrorMessage());
    }
}
