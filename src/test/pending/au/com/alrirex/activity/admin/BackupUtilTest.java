package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dao.CustomerMgr;
import app.util.BackupUtil;

import au.com.alrirex.db.entity.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackupUtilTest {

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
