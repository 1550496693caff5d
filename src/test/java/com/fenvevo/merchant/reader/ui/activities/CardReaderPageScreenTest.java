package com.fenvevo.merchant.reader.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.api.ReaderSettingsLoginStateTest;
import com.fenvevo.merchant.reader.api.SumUpState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.ReaderBackendServer;

/**
 * The page is the logged-in merchant's (it reads the business country the login answers), so the merchant
 * logs in first through the SDK's login screen with an access token. The paired
 * reader is written under ReaderPreferencesManager's keys, as the setup screens save it once they do
 * (nothing in the tree saves a reader yet); the preferences the graph hands ReaderPreferencesManager
 * must be the default ones for this.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderPageScreenTest {

    @After
    public void tearDown() {
        ReaderBackendServer.stop();
    }

    @Test
    @SuppressWarnings("deprecation")
    public void pageShowsThePairedReadersTile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SumUpState.init(app);
        ReaderBackendServer.start(ReaderModuleCoreState.getHardwareUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(ReaderSettingsLoginStateTest.logIn(app, "header.payload.signature")).getResultCode());
        // No reader saved: the detailed tile is hidden, with its Update now and Connect buttons.
        CardReaderPageActivity none = Robolectric.buildActivity(CardReaderPageActivity.class,
                CardReaderPageActivity.getIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, none.findViewById(R.id.card_detailed).getVisibility());
        assertFalse(none.findViewById(R.id.btn_fw_update).isShown() || none.findViewById(R.id.btn_primary).isShown());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("reader_type", "SOLO")
                .putString("reader_serial_number", "SOLO00313").putString("reader_main_software_version", "1.0.3")
                .commit();

        CardReaderPageActivity page = Robolectric.buildActivity(CardReaderPageActivity.class,
                CardReaderPageActivity.getIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Saved but not connected: the detailed tile, inactive, with the serial's last digits.
        assertEquals(View.VISIBLE, page.findViewById(R.id.card_detailed).getVisibility());
        assertEquals("#313", ((TextView) page.findViewById(R.id.tv_attribute_three)).getText().toString());
        assertEquals("1.0.3", ((TextView) page.findViewById(R.id.tv_attribute_four)).getText().toString());
        assertEquals(page.getString(R.string.sumup_saved_reader_home_item_status_is_inactive),
                ((TextView) page.findViewById(R.id.tv_state)).getText().toString());
    }
}
