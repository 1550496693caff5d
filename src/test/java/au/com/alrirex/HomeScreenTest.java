package au.com.alrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The program's start: the launcher activity shows the home screen's tiles, and a tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherShowsTilesAndCustomerTileOpensSearch() throws Exception {
        Activity home = StartApp.launch();
        assertEquals("au.com.alrirex.activity.MenuActivity", home.getClass().getName());
        int[] tiles = {R.id.menu_customer, R.id.menu_catalog, R.id.menu_schedule, R.id.menu_marketing,
                R.id.menu_check_out, R.id.menu_accounting, R.id.menu_stats, R.id.menu_report};
        for (int id : tiles) {
            View tile = home.findViewById(id);
            assertNotNull(home.getResources().getResourceEntryName(id), tile);
            assertTrue(tile.isShown());
        }
        assertTrue(StartApp.texts(home.getWindow().getDecorView(), new ArrayList<>()).size() > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the menu ignores taps within its first second
        home.findViewById(R.id.menu_customer).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("au.com.alrirex.activity.customer.CustomerSearchActivity", next.getComponent().getClassName());
    }
}
