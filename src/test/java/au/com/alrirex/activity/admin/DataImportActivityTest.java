package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.cloud.CloudClient;
import app.cloud.DropboxUtil;
import app.dao.CustomerMgr;
import app.util.AppPreferences;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Customer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import webservice.DropboxStub;

@RunWith(RobolectricTestRunner.class)
public class DataImportActivityTest {

    @After
    public void stop() { DropboxStub.stop(); }

    private static AlertDialog nextDialog(Dialog previous) throws InterruptedException {
        for (int i = 0; i < 200; i++) { // the Dropbox calls run on their own threads
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != previous && d instanceof AlertDialog && d.isShowing()) return (AlertDialog) d;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    /** Uploads the rows as customers.csv to the linked Dropbox, imports them from the screen and waits for {@code added} new customers. */
    private static void importCustomers(String rows, int added) throws Exception {
        AppPreferences.setDropboxAccessToken("test-token");
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "customers.csv");
        Files.write(csv.toPath(), rows.getBytes("UTF-8"));
        DropboxUtil.uploadChunked(csv, "/", CloudClient.getClient());
        int before = CustomerMgr.count();

        DataImportActivity a = Robolectric.buildActivity(DataImportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataImportActivity.class)).setup().get();
        a.findViewById(R.id.button_customer_data_import).performClick();
        AlertDialog chooser = nextDialog(null);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog loaded = nextDialog(chooser);
        assertNotNull(loaded.getButton(DialogInterface.BUTTON_NEGATIVE)); // asks before saving
        loaded.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && CustomerMgr.count() < before + added; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + added, CustomerMgr.count());
    }

    @Test
    public void customersImportFromACsvFileInTheLinkedDropbox() throws Exception {
        DropboxStub.start();
        // a row with no name is skipped; a short row keeps the columns it has
        importCustomers("Ann Lee,,F,ann@mail.example,0123,15-02,2044,\"1 Main St\",memo\n"
                + ",,M,noname@mail.example,,,,,\n"
                + "Bob Short,,M\n", 2);
    }

    @Test
    public void aYearFirstBirthdayIsReadAsItsMonthAndDay() throws Exception {
        CloudClient.clear(); // a client of its own: the stand-in stops after each test
        DropboxStub.start();
        importCustomers("Cara Day,,F,cara@mail.example,0456,1990/12/25,,,\n", 1);
        CloudClient.clear();
        Calendar birthday = Calendar.getInstance();
        for (Customer c : CustomerMgr.search(null)) if ("Cara Day".equals(c.getName())) birthday.setTime(c.getBirthday());
        assertEquals(Calendar.DECEMBER, birthday.get(Calendar.MONTH));
        assertEquals(25, birthday.get(Calendar.DAY_OF_MONTH));
    }
}
