package com.fenvevo.merchant.reader.autoreceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.api.SumUpState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The auto-receipt settings screen, on the SDK graph and behind the login, captions the toggle, shows its privacy links readable on the screen's background and hands the toggle's state back. */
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
    public void privacyLinksStandOutFromTheBackground() throws Exception {
        AutoReceiptSettingsActivity screen = start();
        TypedValue background = new TypedValue();
        screen.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        for (int id : new int[]{R.id.tv_privacy_policy_link, R.id.tv_privacy_policy_rules}) {
            Spanned text = (Spanned) ((TextView) screen.findViewById(id)).getText();
            ForegroundColorSpan[] link = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            assertEquals(1, link.length);
            assertTrue(text.toString(), ColorUtils.calculateContrast(link[0].getForegroundColor(), background.data) >= 4.5); // WCAG AA for text
        }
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
