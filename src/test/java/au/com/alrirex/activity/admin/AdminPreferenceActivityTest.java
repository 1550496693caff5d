package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.util.AppPreferences;

import au.com.alrirex.R;
import au.com.alrirex.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdminPreferenceActivityTest {

    public static void leaves(PreferenceGroup group, List<Preference> out) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (p instanceof PreferenceCategory) leaves((PreferenceGroup) p, out);
            else out.add(p);
        }
    }

    @Test
    public void everySettingsEntryOpensItsScreen() throws Exception {
        MenuActivity home = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the menu ignores taps within its first second
        home.findViewById(R.id.menu_admin).performClick();
        Intent hub = shadowOf(home).getNextStartedActivity();
        AdminPreferenceActivity admin = Robolectric.buildActivity(AdminPreferenceActivity.class, hub).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdminPreferenceActivity.AdminPreferenceFragment f = (AdminPreferenceActivity.AdminPreferenceFragment)
                admin.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<Preference> entries = new ArrayList<>();
        leaves(f.getPreferenceScreen(), entries);
        assertTrue(entries.size() > 15);
        List<String> failed = new ArrayList<>();
        Preference security = f.findPreference(admin.getString(R.string.security));
        entries.removeIf(p -> p instanceof PreferenceScreen); // security, schedule/booking and loyalty open in place
        for (Preference p : entries) {
            shadowOf(admin).clearNextStartedActivities();
            p.performClick();
            Intent next = shadowOf(admin).getNextStartedActivity();
            try {
                assertNotNull("nothing started", next);
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(c, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(screen.getWindow().getDecorView().isShown());
            } catch (Throwable t) {
                failed.add(p.getKey() + ": " + t);
                t.printStackTrace();
            }
        }
        assertEquals(new ArrayList<String>(), failed);

        // the security entry opens the password settings the other screens read
        security.performClick();
        assertEquals(security, f.getPreferenceScreen());
        ((SwitchPreferenceCompat) f.findPreference("password.protect.goods.flg")).performClick();
        assertTrue(AppPreferences.isPasswordProtectGoodsFlg());
    }
}
