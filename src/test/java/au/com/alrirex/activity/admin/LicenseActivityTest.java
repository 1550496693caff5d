package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    @Test
    public void licenceScreenShowsNotPurchasedWithTheBillingStandIn() {
        // started as the home screen starts it; the store stand-in sells nothing
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        LicenseActivity a = Robolectric.buildActivity(LicenseActivity.class, new Intent(menu, LicenseActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.not_purchased),
                ((TextView) a.findViewById(R.id.auto_renewable_status)).getText().toString());
    }
}
