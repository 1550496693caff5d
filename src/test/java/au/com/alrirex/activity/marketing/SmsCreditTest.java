package au.com.alrirex.activity.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import app.util.AppPreferences;
import app.util.SmsCredit;
import au.com.alrirex.db.entity.AccountEntry;
import webservice.SmsApiServer;
import webservice.WebServiceStub;

/** SMS credit, sending and history (jobs 7 and 8) against the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmsCreditTest {

    @BeforeClass
    public static void startServer() throws Exception {
        WebServiceStub.start();
    }

    private static JSONArray messages(int count) throws Exception {
        JSONArray array = new JSONArray();
        for (int i = 0; i < count; i++) array.put(new JSONObject().put("phone", "+6140000000" + i).put("message", "Reminder " + i));
        return array;
    }

    @Test
    public void historyShowsOpeningEntryAndRunningBalance() throws Exception {
        AppPreferences.setFirebaseAccount("history-account");
        SmsApiServer.PAID_TOKENS.add("paid-token");
        assertTrue(SmsCredit.transferCredit(100, "paid-token", "tz", "Australia/Sydney"));
        assertTrue(SmsCredit.sendMessages(messages(3)));

        assertEquals(97, SmsCredit.getBalance());
        List<AccountEntry> history = SmsCredit.getMonthlyHistory(new Date());
        assertEquals(3, history.size());
        assertNull(history.get(0).getDateTime());
        assertEquals(0, history.get(0).getBalance());
        assertEquals(100, history.get(1).getBalance());
        assertEquals(97, history.get(2).getBalance());
    }

    @Test
    public void unpaidPurchaseGivesNoCredit() {
        AppPreferences.setFirebaseAccount("unpaid-account");
        assertFalse(SmsCredit.transferCredit(50, "never-paid", "tz", "Australia/Sydney"));
        assertEquals(0, SmsCredit.getBalance());
    }

    @Test
    public void sendingBeyondTheBalanceIsRefused() throws Exception {
        AppPreferences.setFirebaseAccount("short-account");
        SmsApiServer.PAID_TOKENS.add("small-token");
        assertTrue(SmsCredit.transferCredit(1, "small-token", "tz", "Australia/Sydney"));
        assertFalse(SmsCredit.sendMessages(messages(2)));
        assertEquals(1, SmsCredit.getBalance());
    }
}
