package au.com.alrirex.activity.admin;

import static au.com.alrirex.activity.report.ReportHubsTest.hub;
import static au.com.alrirex.activity.report.ReportHubsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dao.ServiceMenuMasterMgr;
import app.util.AppPreferences;
import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.GoodsMasterActivity;

/** The settings hub's schedule/booking and security entries, the accounting tip switch and the service menu's icon check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntriesTest {

    @Test
    public void calendarSyncAndPasswordMethodAreSetFromTheSettingsScreens() throws Exception {
        AppCompatActivity admin = hub(R.id.menu_admin);
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) admin.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        PreferenceScreen root = f.getPreferenceScreen();

        root.findPreference(admin.getString(R.string.schedule_booking)).performClick();
        ((SwitchPreferenceCompat) f.findPreference("sync.google.calendar.flg")).performClick();
        assertTrue(AppPreferences.isSyncGoogleCalendarFlg());
        ListPreference interval = f.findPreference("schedule.time.interval");
        assertEquals(interval.getEntry().toString(), interval.getSummary()); // the lists show their chosen value

        root.findPreference(admin.getString(R.string.security)).performClick();
        f.findPreference("security.auth.method").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView methods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        methods.performItemClick(methods.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppPreferences.getSecurityAuthMethod());
        assertEquals(admin.getResources().getStringArray(R.array.security_auth_method_entries)[1], f.findPreference("security.auth.method").getSummary());

        root.findPreference(admin.getString(R.string.goods_management)).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(admin.getString(R.string.password), ((EditText) ask.findViewById(R.id.password)).getHint().toString());
        ((EditText) ask.findViewById(R.id.password)).setText(AppPreferences.getAdminPassword());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GoodsMasterActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());

        AppCompatActivity accounting = (AppCompatActivity) start(root.findPreference(admin.getString(R.string.accounting)).getIntent());
        PreferenceFragmentCompat tip = (PreferenceFragmentCompat) accounting.getSupportFragmentManager().getFragments().get(0);
        assertEquals(AppPreferences.isTipEnableFlg(), ((SwitchPreferenceCompat) tip.findPreference("tip.enable.flg")).isChecked());
    }

    @Test
    public void aServiceMenuWithoutAnIconIsRefused() throws Exception {
        AppCompatActivity admin = hub(R.id.menu_admin);
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) admin.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Activity menus = start(f.findPreference(admin.getString(R.string.service_menu)).getIntent());
        ((EditText) menus.findViewById(R.id.menu)).setText("Test cut");
        ((EditText) menus.findViewById(R.id.price)).setText("30");
        menus.findViewById(R.id.button_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ServiceMenuMasterMgr.findAll().stream().anyMatch(m -> "Test cut".equals(m.getMenu())));
    }
}
