package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Customer;

import app.dao.CustomerMgr;
import app.dao.GoodsMasterMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResetActivityTest {

    private static AlertDialog nextDialog(Dialog previous) throws InterruptedException {
        for (int i = 0; i < 100; i++) { // the reset runs on its own thread
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != previous && d instanceof AlertDialog) return (AlertDialog) d;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void eraseAllClearsTheRowsAndDemoDataLoadsSampleRows() throws Exception {
        Customer own = new Customer();
        own.setName("Own customer");
        CustomerMgr.register(own);
        assertNotEquals(0, CustomerMgr.count2());
        ResetActivity a = Robolectric.buildActivity(ResetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetActivity.class)).setup().get();

        a.findViewById(R.id.erase_data).performClick();
        AlertDialog confirm = nextDialog(null);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog demo = nextDialog(confirm);
        assertNotSame(confirm, demo);
        assertEquals(0, CustomerMgr.count2());

        demo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && CustomerMgr.count2() < 3; i++) { // the demo data loads on a background thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, CustomerMgr.count2()); // the demo customers
        assertTrue(GoodsMasterMgr.findAll().stream().anyMatch(g -> "Shampoo".equals(g.getName())));
    }
}
