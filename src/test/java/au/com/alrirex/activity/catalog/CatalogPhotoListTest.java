package au.com.alrirex.activity.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.dao.BookingMgr;
import app.dao.CatalogPhotoMgr;
import app.util.AppConstants;
import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Hairstyle;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Catalog tile -> CatalogPhotoListActivity: the photo grid, the tag filter, editing an entry, and the trial cap on new entries. */
@RunWith(RobolectricTestRunner.class)
public class CatalogPhotoListTest {

    private static void photo(boolean mens) {
        Hairstyle h = new Hairstyle();
        h.setPhoto1(mens ? "fade.png" : "bob.png"); // the grid lists entries that have a photo
        h.setMens(mens);
        h.setLadies(!mens);
        h.setMemo(mens ? "fade" : "bob");
        CatalogPhotoMgr.insert(h);
    }

    private static CatalogPhotoListActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), CatalogPhotoListActivity.class));
    }

    private static CatalogPhotoListActivity start(Intent intent) {
        CatalogPhotoListActivity a = Robolectric.buildActivity(CatalogPhotoListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void listsPhotosAndFiltersByTag() throws Exception {
        photo(true);
        photo(false);
        Activity home = StartApp.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the menu ignores taps within its first second
        home.findViewById(R.id.menu_catalog).performClick();
        CatalogPhotoListActivity a = start(shadowOf(home).getNextStartedActivity());
        assertEquals(2, a.mPhotoGrid.getAdapter().getCount());

        a.mensCheckBox.setChecked(true);
        assertEquals(1, a.mPhotoGrid.getAdapter().getCount());
        assertEquals("fade", ((Hairstyle) a.mPhotoGrid.getAdapter().getItem(0)).getMemo());
    }

    @Test
    public void addsAPhotoEntryFromACustomerPhotoFile() throws Exception {
        File dir = new File(AppConstants.customerDir);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cust1.png"))) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Booking b = new Booking();
        b.setPhoto1("cust1.png");
        b.setStartDateTime(new Date());
        b.setEndDateTime(new Date());
        BookingMgr.insertBooking(b);

        CatalogPhotoListActivity list = start();
        list.registNewButton.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        CatalogPhotoDetailActivity a = Robolectric.buildActivity(CatalogPhotoDetailActivity.class, detail).setup().get();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.photo1).performClick(); // not in camera mode: picks among the customer photos
        Intent pick = shadowOf(a).getNextStartedActivity();
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        select.onPhotoTap((Hairstyle) select.photoGrid.getAdapter().getItem(0));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        ((EditText) a.findViewById(R.id.memo)).setText("from a client");
        a.findViewById(R.id.button_save).performClick();

        Hairstyle saved = CatalogPhotoMgr.search(null).get(0);
        assertEquals("from a client", saved.getMemo());
        assertTrue(new File(AppConstants.catalogDir, saved.getPhoto1()).length() > 0);
    }

    @Test
    public void newEntryIsRefusedAtTheTrialCap() {
        for (int i = 0; i < AppConstants.maxItemsLimit; i++) photo(i % 2 == 0);
        CatalogPhotoListActivity a = start();
        a.registNewButton.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void editsAPhotoEntry() {
        Hairstyle h = new Hairstyle();
        h.setPhoto1("style1.png");
        h.setMemo("bob");
        CatalogPhotoMgr.insert(h);
        CatalogPhotoListActivity list = start();
        list.onPhotoEdit((Hairstyle) list.mPhotoGrid.getAdapter().getItem(0));
        Intent edit = shadowOf(list).getNextStartedActivity();

        CatalogPhotoDetailActivity a = Robolectric.buildActivity(CatalogPhotoDetailActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.button_edit).performClick();
        ((EditText) a.findViewById(R.id.memo)).setText("layered bob");
        a.findViewById(R.id.button_save).performClick();

        assertEquals("layered bob", CatalogPhotoMgr.search(new Hairstyle()).get(0).getMemo());
    }
}
