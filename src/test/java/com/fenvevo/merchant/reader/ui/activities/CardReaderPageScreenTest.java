package com.fenvevo.merchant.reader.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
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

import au.com.alrirex.activity.customer.Waits;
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
        Application app = loggedIn();
        // No reader saved: the detailed tile is hidden, with its Update now and Connect buttons.
        CardReaderPageActivity none = open(app);
        assertEquals(View.GONE, none.findViewById(R.id.card_detailed).getVisibility());
        assertFalse(none.findViewById(R.id.btn_fw_update).isShown() || none.findViewById(R.id.btn_primary).isShown());

        saveReader(app);

        CardReaderPageActivity page = open(app);

        // Saved but not connected: the detailed tile, inactive, with the serial's last digits.
        assertEquals(View.VISIBLE, page.findViewById(R.id.card_detailed).getVisibility());
        assertEquals("#313", ((TextView) page.findViewById(R.id.tv_attribute_three)).getText().toString());
        assertEquals("1.0.3", ((TextView) page.findViewById(R.id.tv_attribute_four)).getText().toString());
        assertEquals(page.getString(R.string.sumup_saved_reader_home_item_status_is_inactive),
                ((TextView) page.findViewById(R.id.tv_state)).getText().toString());
        // Each value stands under the reader's name, right after its caption; no spinner while nothing connects.
        int[] values = {R.id.tv_attribute_one, R.id.tv_attribute_two, R.id.tv_attribute_three, R.id.tv_attribute_four,
                R.id.tv_attribute_five};
        int[] captions = {R.string.sumup_card_reader_caption_battery, R.string.sumup_card_reader_caption_serial_number,
                R.string.sumup_card_reader_caption_reader_id, R.string.sumup_card_reader_caption_software_version,
                R.string.sumup_card_reader_caption_bluetooth_version};
        for (int i = 0; i < values.length; i++) {
            View value = page.findViewById(values[i]);
            ViewGroup box = (ViewGroup) value.getParent();
            assertEquals(page.getString(captions[i]),
                    ((TextView) box.getChildAt(box.indexOfChild(value) - 1)).getText().toString());
            assertTrue(value.isShown() && top(value) > top(page.findViewById(R.id.tv_reader_title)));
        }
        assertFalse(page.findViewById(R.id.loading_connect).isShown());
    }

    /** The SDK set up against the backend stand-in, and a merchant logged in. */
    private static Application loggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SumUpState.init(app);
        ReaderBackendServer.start(ReaderModuleCoreState.getHardwareUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(ReaderSettingsLoginStateTest.logIn(app, "header.payload.signature")).getResultCode());
        return app;
    }

    private static CardReaderPageActivity open(Application app) {
        CardReaderPageActivity page = Robolectric.buildActivity(CardReaderPageActivity.class,
                CardReaderPageActivity.getIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @SuppressWarnings("deprecation")
    private static void saveReader(Application app) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("reader_type", "SOLO")
                .putString("reader_serial_number", "SOLO00313").putString("reader_main_software_version", "1.0.3")
                .putString("reader_bt_software_version", "2.4").commit();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @SuppressWarnings("deprecation")
    public void connectBringsTheSavedReaderUp() throws Exception {
        Application app = loggedIn();
        saveReader(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        CardReaderPageActivity page = open(app);

        // Connect wakes the stand-in reader by cable, as a payment does; the page shows what it answered.
        page.findViewById(R.id.btn_primary).performClick();
        TextView state = page.findViewById(R.id.tv_state);
        String ready = page.getString(R.string.sumup_saved_reader_home_item_status_is_ready);
        Waits.until(() -> state.getText().toString().equals(ready));

        assertEquals(ready, state.getText().toString());
        assertFalse(page.findViewById(R.id.loading_connect).isShown() || page.findViewById(R.id.btn_primary).isShown());
    }
}
