package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static au.com.alrirex.activity.report.ReportHubsTest.hub;
import static au.com.alrirex.activity.report.ReportHubsTest.item;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.cloud.CloudClient;
import app.cloud.DropboxUtil;
import app.dao.CustomerMgr;
import app.ui.MultiItemSelectDialog;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.BackupUtil;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.StartApp;
import au.com.alrirex.activity.customer.CustomerRecordTest;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.db.entity.Customer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import webservice.DropboxStub;

@RunWith(RobolectricTestRunner.class)
public class BackupUtilTest {

    private Path link;

    /**
     * AppConstants fixes its paths from the data dir of the app that first loads it: once a process on a device, but
     * in one test JVM that is the first test's app, while each test's app gets a new dir. Links that path to this
     * test's dir (the first app's dir stands aside until unlinkFixedPaths); null when they are the same.
     */
    static Path linkFixedPaths() throws IOException {
        Path fixed = Paths.get(AppConstants.databasesDir).getParent();
        Path current = Paths.get(BaseApplication.appBasePath);
        if (fixed.equals(current)) return null;
        if (Files.exists(fixed)) Files.move(fixed, fixed.resolveSibling("first-app-dataDir"));
        return Files.createSymbolicLink(fixed, current);
    }

    static void unlinkFixedPaths(Path link) throws IOException {
        if (link == null) return;
        Files.delete(link);
        Path aside = link.resolveSibling("first-app-dataDir");
        if (Files.exists(aside)) Files.move(aside, link);
    }

    @Before
    public void setUp() throws IOException { link = linkFixedPaths(); }

    @After
    public void tearDown() throws IOException { unlinkFixedPaths(link); }

    @Test
    public void localBackupThenRestoreBringsTheRowsBack() throws Exception {
        Customer c = new Customer();
        c.setName("Backed up");
        CustomerMgr.register(c);
        Integer id = c.getId();
        File backup = BackupUtil.createDefaultBackup();
        assertTrue(backup.length() > 0);

        CustomerMgr.delete(c);
        assertNull(CustomerMgr.findById(id));

        // the name ends in "a.zip", as the restore screen tells this app's own backups
        assertTrue(BackupUtil.restoreDatabaseFile(backup, backup.getName().endsWith("a.zip")));
        assertNotNull(CustomerMgr.findById(id));
    }

    @Test
    public void onlineBackupReportsPhotosThatCouldNotBeUploaded() throws Exception {
        AppPreferences.setDropboxAccessToken("test-token"); // linked account
        DropboxStub.start();
        try {
            File photo = new File(AppConstants.customerDir, "photo.jpg");
            photo.getParentFile().mkdirs();
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            Activity screen = item(hub(R.id.menu_admin), R.string.backup_restore);
            screen.findViewById(R.id.online_backup_now).performClick();
            for (int i = 0; i < 300 && BaseApplication.backupRunning; i++) Thread.sleep(50); // the backup file is up
            DropboxStub.stop(); // the connection drops before the photo goes up
            for (int i = 0; i < 300; i++) {
                ShadowLooper.idleMainLooper();
                if (i > 0 && !BaseApplication.isImageSyncInProgress()) break;
                Thread.sleep(50);
            }
            ShadowLooper.idleMainLooper();
            assertTrue(StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                    .contains(screen.getString(R.string.failed)));
        } finally {
            DropboxStub.stop();
        }
    }

    @Test
    public void onlineBackupDeleteListIsRestoredInANewProcess() throws Exception {
        AppPreferences.setDropboxAccessToken("test-token");
        DropboxStub.start();
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backup_2026-12-01a.zip");
        Files.write(zip.toPath(), new byte[] {1});
        DropboxUtil.uploadChunked(zip, "/", CloudClient.getClient());
        Intent intent = ReportHubsTest.intent(hub(R.id.menu_admin), R.string.backup_restore);
        ActivityController<BackupRestoreActivity> controller = Robolectric.buildActivity(BackupRestoreActivity.class, intent).setup();
        controller.get().findViewById(R.id.button_delete_online_backup_file).performClick();
        ReportHubsTest.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("test") != null);
        DropboxStub.stop();
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy(); // the process is killed in the background
        CustomerRecordTest.newProcess(MultiItemSelectDialog.class);
        BackupRestoreActivity a = Robolectric.buildActivity(BackupRestoreActivity.class, intent).setup(state).get();
        ShadowLooper.idleMainLooper();
        Dialog list = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("test")).getDialog();
        assertTrue(StartApp.texts(list.getWindow().getDecorView(), new ArrayList<>()).contains("2026-12-01a.zip"));
    }
}
