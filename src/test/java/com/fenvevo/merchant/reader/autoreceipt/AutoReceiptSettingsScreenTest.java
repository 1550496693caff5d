package com.fenvevo.merchant.reader.autoreceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.api.SumUpState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The auto-receipt settings screen, on the SDK graph and behind the login, captions the toggle and hands its state back. */
@RunWith(RobolectricTestRunner.class)
public class AutoReceiptSettingsScreenTest {

    private static AutoReceiptSettingsActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SumUpState.init(app);
        // The merchant as the SDK login leaves it: the screens open only behind a login.
        DaggerHandler.INSTANCE.getReaderComponent().getIdentityModel().processEvent(new JSONObject().put("accesstoken", "t"));

        return Robolectric.buildActivity(AutoReceiptSettingsActivity.class,
                AutoReceiptSettingsActivity.getIntent(app, true)).setup().get();
    }

    @Test
    public void theToggleHasItsTitleAndCaption() throws Exception {
        AutoReceiptSettingsActivity screen = start();
        assertFalse(((TextView) screen.findViewById(R.id.auto_receipts_title)).getText().toString().isEmpty());
        assertFalse(((TextView) screen.findViewById(R.id.auto_receipts_toggle_label)).getText().toString().isEmpty());
    }

    @Test
    public void switchingAutoReceiptsOffIsHandedBack() throws Exception {
        AutoReceiptSettingsActivity screen = start();
        ((SwitchCompat) screen.findViewById(R.id.auto_receipts_toggle)).setChecked(false);
        screen.onBackPressed();

        Intent result = org.robolectric.Shadows.shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        assertFalse(result.getBooleanExtra(AutoReceiptSettingsActivity.AUTO_RECEIPTS_TOGGLE_EXTRA, true));
    }
}
