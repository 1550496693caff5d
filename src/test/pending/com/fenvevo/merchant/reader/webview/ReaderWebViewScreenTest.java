package com.fenvevo.merchant.reader.webview;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.net.Uri;

import com.fenvevo.merchant.reader.api.SumUpState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pending: ReaderWebViewActivity is a Hilt activity (Hilt_ReaderWebViewActivity), and Hilt's
 * ActivityComponentManager refuses any Application that is not a @HiltAndroidApp
 * ("Hilt Activity must be attached to an @HiltAndroidApp Application"); BaseApplication is a plain
 * Application that starts the SDK in its SDK mode (SumUpState.init). It also needs the SDK graph.
 * Nothing the program runs starts it: its only callers are troubleshooting step fragments of
 * ReaderTroubleshootingActivity, which nothing starts, and they open it only for the register-app flavour
 * (the SDK's build configuration is not that flavour; they open a Chrome tab instead).
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderWebViewScreenTest {

    @Test
    public void helpPageOpensInTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        SumUpState.init(app);

        ReaderWebViewActivity screen = Robolectric.buildActivity(ReaderWebViewActivity.class,
                ReaderWebViewActivity.Companion.getIntent(app, Uri.parse("http://127.0.0.1:8089/help/en-gb/articles/1"))).setup().get();
        assertNotNull(screen.getCurrentFragment());
    }
}
