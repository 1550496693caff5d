package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dao.CustomerMgr;
import app.util.AppConstants;
import app.util.BackupUtil;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.db.entity.Customer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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
}
