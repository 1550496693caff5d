package com.fenvevo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.environment.EnvironmentProvider_Factory;
import com.fenvevo.base.common.environment.EnvironmentStorage_Factory;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's environment, as its graph builds it: every backend address comes from the resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentProviderTest {

    private EnvironmentHandler handler(boolean changesAllowed) {
        Application context = RuntimeEnvironment.getApplication();
        // As the SDK's singleton module configures it.
        AppConfigProvider config = new AppConfigProvider(
                new BuildConfiguration("com.fenvevo.merchant.reader", false, changesAllowed, "production", true, false));
        return EnvironmentProvider_Factory.create(
                () -> context,
                () -> config,
                EnvironmentStorage_Factory.create(PreferenceStorageBuilder_Factory.create(() -> context))).get();
    }

    @Test
    public void urlsOfTheDefaultEnvironmentPointAtThisMachine() {
        EnvironmentHandler handler = handler(false);

        assertEquals("production", handler.getEnvironmentName());
        assertEquals("http://127.0.0.1:8089/auth", handler.getAuthUrl());
        assertEquals("http://127.0.0.1:8089/api/api/0.1/", handler.getApiBaseUrl());
        for (String url : new String[]{handler.getReceiptsUrl(), handler.getOtelCollectorUrl(),
                handler.getApiGatewayUrl(), handler.getApiTriangleUrl()}) {
            assertTrue(url, url.startsWith("http://127.0.0.1:"));
        }
    }

    @Test
    public void switchingEnvironmentIsRefusedWhenTheBuildDoesNotAllowIt() {
        EnvironmentHandler handler = handler(false);

        assertThrows(IllegalStateException.class, () -> handler.setEnvironment("staging"));
        assertEquals("production", handler.getEnvironmentName());
    }
}
