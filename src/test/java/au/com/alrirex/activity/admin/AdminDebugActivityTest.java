package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.dao.CustomerMgr;
import app.util.AppConstants;

import au.com.alrirex.db.entity.Customer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class AdminDebugActivityTest {

    private Path link;

    @Before
    public void setUp() throws Exception { link = BackupUtilTest.linkFixedPaths(); }

    @After
    public void tearDown() throws Exception { BackupUtilTest.unlinkFixedPaths(link); }

    @Test
    public void debugCopyWritesTheDatabaseCopy() {
        Customer c = new Customer();
        c.setName("Copied");
        CustomerMgr.register(c);
        AdminDebugActivity screen = Robolectric.buildActivity(AdminDebugActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminDebugActivity.class)).setup().get();
        assertTrue(screen.isFinishing());

        File copy = new File(AppConstants.filesDir + "/debug/alrirex.db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM CUSTOMER WHERE NAME = ?", new String[] {"Copied"}));
        } finally {
            db.close();
        }
    }
}
