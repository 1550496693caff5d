package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.capture.lifecycle.ScannerManager;

import au.com.alrirex.R;

import companion.CaptureService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {

    /** ScannerManager keeps one instance a process, tied to that process's one app: no test keeps another's. */
    @Before
    @After
    public void forgetOtherTestsApp() {
        ReflectionHelpers.setStaticField(ScannerManager.class, "instance", null);
    }

    @Test
    public void enablingTheScannerConnectsAndShowsAScannedCode() throws Exception {
        AdminPreferenceActivity admin = Robolectric.buildActivity(AdminPreferenceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdminPreferenceActivity.AdminPreferenceFragment f = (AdminPreferenceActivity.AdminPreferenceFragment)
                admin.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        f.findPreference(admin.getString(R.string.barcode_scanner)).performClick();
        Intent open = shadowOf(admin).getNextStartedActivity();
        BarcodeScannerActivity screen = Robolectric.buildActivity(BarcodeScannerActivity.class, open).setup().get();

        screen.findViewById(R.id.enabled).performClick(); // the screen restarts with the scanner on
        screen = Robolectric.buildActivity(BarcodeScannerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && !CaptureService.scan(19, "4901234567894"); i++) { // the scanner opens on its own thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ready", ((TextView) screen.findViewById(R.id.service_status)).getText().toString());
        assertEquals("Barcode Scanner", ((TextView) screen.findViewById(R.id.scanner_status)).getText().toString());
        assertEquals("100 %", ((TextView) screen.findViewById(R.id.battery_level)).getText().toString());
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("4901234567894", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }
}
