package com.fenvevo.merchant.reader.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient_Factory;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventCheckout;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import java.math.BigDecimal;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ble.device.CableDevice;
import encoding.BerEncoder;
import webservice.ReaderBackendServer;

/** The payment's reader and backend legs: the card is read from the cable reader and sent with the order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardReaderPresenterPaymentTest {
    private rpcEventCheckout result;
    private boolean read;
    private String readerError;

    @After
    public void tearDown() {
        CableDevice.removeCard();
        ReaderBackendServer.stop();
    }

    @Test
    public void cardIsReadAndSentAndTheBackendRefusesWithoutLogin() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        AppConfigProvider config = new AppConfigProvider(new BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false));
        EnvironmentHandler environment = EnvironmentProvider_Factory.create(() -> context, () -> config,
                EnvironmentStorage_Factory.create(PreferenceStorageBuilder_Factory.create(() -> context))).get();
        ReaderModuleCoreState.init(context, true, environment);
        ReaderBackendServer.start(ReaderModuleCoreState.getHardwareUrl());
        DeviceInformation device = new DeviceInformation.Builder("en", "d", "m", "m", "Android", "15", "1.0", "x").build();
        rpcReaderManager manager = new rpcReaderManager(null, null, null, JsonRpcHttpReaderClient_Factory.create(
                NoopAnalytics::new, ReaderObservabilityAdapterStub::new, JsonRpcLoggerStub::new, OkHttpClient::new, () -> device).get());
        PaymentController pc = new PaymentController(null, null, manager, null, null, null);
        CardReaderPresenter p = new CardReaderPresenter(null, null, null, null, pc, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        OrderModel.Instance().setGrossAmount(new BigDecimal("110"));
        OrderModel.Instance().setClientUniqueTransactionId("o1");
        CableDevice.insertCard(BerEncoder.fromHex("5A0841111111111111115F24032812315F200A4A2E2043415244484F4C"));
        p.startPayment(new CardReaderPresenter.PaymentView() {
            @Override public void onCardRead() { read = true; }
            @Override public void onPaymentResult(rpcEventCheckout r) { result = r; }
            @Override public void onReaderError(String m) { readerError = String.valueOf(m); }
        }, "AUD");
        for (int i = 0; i < 400 && result == null && readerError == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        p.stopPayment();

        assertNull(readerError);
        assertTrue(read);
        assertNotNull(result);
        // no merchant is logged in, so the checkout carries no access token and fails
        assertEquals(Integer.valueOf(3), result.getErrorCode());
        assertTrue(!result.isSuccessful());
    }
}
