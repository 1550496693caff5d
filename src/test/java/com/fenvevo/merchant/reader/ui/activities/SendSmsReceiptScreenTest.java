package com.fenvevo.merchant.reader.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.api.ReaderSettingsLoginStateTest;
import com.fenvevo.merchant.reader.serverdriven.model.PhoneSpec;

import au.com.alrirex.activity.customer.Waits;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.ReaderBackendServer;

/** The SMS receipt screen, opened by its intent after the login, sends the receipt to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SendSmsReceiptScreenTest {

    private final PrintStream stdout = System.out;

    @After
    public void tearDown() {
        System.setOut(stdout);
        ReaderBackendServer.stop();
    }

    @Test
    public void receiptIsSentFromTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderBackendServer.start(ReaderModuleCoreState.getHardwareUrl());
        ReaderSettingsLoginStateTest.logIn(app, "header.payload.signature");
        ByteArrayOutputStream backendLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(backendLog, true));

        SendSmsReceiptActivity screen = Robolectric.buildActivity(SendSmsReceiptActivity.class,
                new Intent(app, SendSmsReceiptActivity.class)
                        .putExtra(SendSmsReceiptActivity.PHONE_SPEC_EXTRA, new PhoneSpec("TX42"))).setup().get();
        ((EditText) screen.findViewById(R.id.receipt_phone)).setText("+61 400 123 456");
        screen.findViewById(R.id.receipt_btn_send).performClick();
        Waits.until(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(backendLog.toString().contains("SMS receipt TX42 to +61400123456"));
    }
}
