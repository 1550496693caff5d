package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.util.AppPreferences;
import com.google.android.material.button.MaterialButtonToggleGroup;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.activity.report.ReportHubsTest;
import au.com.alrirex.StartApp;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Texts the settings screens build from string resources: the demo receipt, the last backup, the policy address. */
@RunWith(RobolectricTestRunner.class)
public class AdminTextsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the home screen through the settings tile to the entry titled titleRes. */
    private static Activity openSetting(int titleRes) throws Exception {
        return ReportHubsTest.item(ReportHubsTest.hub(R.id.menu_admin), titleRes);
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return String.join("\n", StartApp.texts(d.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void receiptTestSendAndPrintBuildTheDemoInvoice() throws Exception {
        Activity a = openSetting(R.string.receipt_invoice);
        StartApp.layOut(a);
        for (int id : new int[] {R.id.email, R.id.phone}) { // the empty test fields are named and wide enough to type in
            TextView field = a.findViewById(id);
            assertTrue(field.getHint().length() > 0 && field.getWidth() > 1080 / 2);
        }
        for (int id : new int[] {R.id.whatsapp, R.id.line}) assertTrue(a.findViewById(id).getWidth() >= 48); // their icons show
        // the test opens as a receipt, the way its email and print go
        assertEquals(R.id.test_receipt, ((MaterialButtonToggleGroup) a.findViewById(R.id.test_type_segment)).getCheckedButtonId());
        ((TextView) a.findViewById(R.id.salon_name_1)).setText("Salon A");
        a.findViewById(R.id.button_save).performClick();
        ((TextView) a.findViewById(R.id.phone)).setText("0400111222");
        a.findViewById(R.id.smsSend).performClick();
        String sms = shadowOf(a).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(sms, sms.contains(a.getString(R.string.demo_goods_name_1)));
        assertTrue(sms, sms.contains(StringUtil.formatAmount(80.0 + 25.0 + 18.0))); // the demo menu and goods prices, read as numbers

        a.findViewById(R.id.button_receipt_print).performClick();
        idle();
        // past the demo invoice, the print asks for a printer, naming it in the message
        assertTrue(dialogText().contains(a.getString(R.string.msg_common_select, a.getString(R.string.printer))));
        assertTrue(dialogText().contains(a.getString(R.string.printer)));
    }

    @Test
    public void backupShowsTheLastBackupDateAndAboutAWorkingPolicyAddress() throws Exception {
        Date last = new Date(System.currentTimeMillis() - 3600_000L);
        AppPreferences.setAutoBackupDropboxLastBakupDatetime(last);
        Activity backup = openSetting(R.string.backup_restore);
        String shown = ((TextView) backup.findViewById(R.id.last_auto_backup_datetime)).getText().toString();
        assertTrue(shown, shown.contains(StringUtil.formatDateWithTime(AppPreferences.getAutoBackupDropboxLastBakupDatetime())));

        Activity about = openSetting(R.string.about);
        TextView link = about.findViewById(R.id.privacy_policy_link);
        String url = link.getText().toString();
        assertEquals("https://www.alrirex.example/privacy.php", url); // named after the program
        link.getUrls()[0].onClick(link); // the address is a link that opens
        assertEquals(url, shadowOf(about).getNextStartedActivity().getDataString());

        Activity home = StartApp.launch();
        home.findViewById(R.id.menu_info).performClick(); // the home screen's contact info gives the same address
        idle();
        assertTrue(dialogText(), dialogText().contains(url));
    }
}
