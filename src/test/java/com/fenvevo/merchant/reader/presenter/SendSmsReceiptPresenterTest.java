package com.fenvevo.merchant.reader.presenter;

import static org.junit.Assert.assertEquals;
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
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient_Factory;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.serverdriven.model.PhoneSpec;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import webservice.ReaderBackendServer;

/** The SMS receipt request, from the presenter through rpcReaderManager to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendSmsReceiptPresenterTest {

    private final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        AppConfigProvider config = new AppConfigProvider(
                new BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false));
        EnvironmentHandler environment = EnvironmentProvider_Factory.create(() -> context, () -> config,
                EnvironmentStorage_Factory.create(PreferenceStorageBuilder_Factory.create(() -> context))).get();
        ReaderModuleCoreState.init(context, true, environment);
        ReaderBackendServer.start(ReaderModuleCoreState.getHardwareUrl());
    }

    @After
    public void tearDown() {
        ReaderBackendServer.stop();
    }

    /** The merchant as the login leaves it: an access token (or none) and the business country. */
    private static IdentityModel merchant(String accessToken) {
        return new IdentityModel(null, null, null, null) {
            @Override
            public String getAccessToken() {
                return accessToken;
            }

            @Override
            public String getBusinessCountryCode() {
                return "AU";
            }
        };
    }

    private SendSmsReceiptPresenter presenter(IdentityModel identity) {
        DeviceInformation device = new DeviceInformation.Builder("en", "device-1", "maker", "model", "Android", "15",
                "1.0", "com.fenvevo.merchant.reader").build();
        rpcReaderManager manager = new rpcReaderManager(null, identity, null, JsonRpcHttpReaderClient_Factory.create(
                NoopAnalytics::new, ReaderObservabilityAdapterStub::new, JsonRpcLoggerStub::new, OkHttpClient::new,
                () -> device).get());
        SendSmsReceiptPresenter presenter = new SendSmsReceiptPresenter(identity, new NoopAnalytics(), manager);
        presenter.setView(new SendSmsReceiptPresenter.View() {
            public void onSmsReceiptSent() { shown.add("sent"); }
            public void onSmsReceiptError() { shown.add("error"); }
            public void toggleLoading(boolean isLoading) { shown.add("loading " + isLoading); }
            public void showPhoneNumberConfirmationDialog(String phone, String country, String countryName) {
                shown.add("confirm " + phone + " " + country + " " + countryName);
            }
            public void sendButtonEnabled(boolean isEnabled) { shown.add("send " + isEnabled); }
            public void setPhoneNumber(String numberPicked) { }
        });
        presenter.setPhoneSpec(new PhoneSpec("TX42"));
        return presenter;
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && !shown.contains("loading false"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void localNumberIsConfirmedThenTheReceiptIsSent() throws Exception {
        SendSmsReceiptPresenter presenter = presenter(merchant("token-1"));

        presenter.sendSmsReceipt("0400 123 456");
        assertEquals("confirm 0400 123 456 AU Australia", shown.get(shown.size() - 1));
        presenter.processReceiptRequest("0400 123 456");
        awaitAnswer();

        assertEquals(List.of("loading true", "loading false", "sent"), shown.subList(shown.size() - 3, shown.size()));
    }

    @Test
    public void withoutLoginTheBackendRefusesAndTheErrorShows() throws Exception {
        SendSmsReceiptPresenter presenter = presenter(merchant(null));

        presenter.sendSmsReceipt("+61 400 123 456");
        awaitAnswer();

        assertTrue(shown.contains("loading true"));
        assertEquals("error", shown.get(shown.size() - 1));
    }
}
