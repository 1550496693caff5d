package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import app.dao.CustomerMgr;
import app.dao.DbMgr;
import app.util.AppConstants;
import app.util.AppPreferences;

import au.com.alrirex.R;
import au.com.alrirex.activity.MenuActivity;
import au.com.alrirex.db.entity.Customer;

import database.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import webservice.DropboxStub;

@RunWith(RobolectricTestRunner.class)
public class DataSyncActivityTest {

    private Path link;

    @Before
    public void setUp() throws Exception { link = BackupUtilTest.linkFixedPaths(); DropboxStub.start(); }

    @After
    public void tearDown() throws Exception { DropboxStub.stop(); BackupUtilTest.unlinkFixedPaths(link); }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) { // the Dropbox calls run on their own threads
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the button, then OK on the confirmation it shows, and waits until the sync task's progress is gone. */
    private static void syncVia(DataSyncActivity screen, int button) throws InterruptedException {
        await(() -> screen.findViewById(button).isEnabled());
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
    }

    @Test
    public void uploadThenDownloadFromTheHomeSyncButtonOnAnotherDeviceBringsTheDataBack() throws Exception {
        AppPreferences.setDropboxAccessToken("test-token"); // linked account
        Customer c = new Customer();
        c.setName("Synced");
        CustomerMgr.register(c);
        DataSyncActivity screen = Robolectric.buildActivity(DataSyncActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataSyncActivity.class)).setup().get();
        ((CompoundButton) screen.findViewById(R.id.switch_data_sync_enable)).setChecked(true);
        syncVia(screen, R.id.upload_current_data);

        // another device, where this version ran before, with an empty database older than the online copy
        RuntimeEnvironment.getApplication().deleteDatabase("alrirex.db");
        DbMgr.setDatabase(new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase());
        assertNull(CustomerMgr.findById(c.getId()));
        new File(AppConstants.databasePath).setLastModified(1000);
        AppPreferences.setVersionHistoryChecked(620);
        MenuActivity home = Robolectric.buildActivity(MenuActivity.class).setup().get();
        await(() -> home.findViewById(R.id.sync).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.sync).performClick();
        syncVia(Robolectric.buildActivity(DataSyncActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(),
                R.id.sync_with_online_data);
        assertNotNull(CustomerMgr.findById(c.getId()));
    }
}
