// Stand-in for the app's SMS-credit service (sms/sms_api.php): keeps each account's credit balance, its history and the
// messages sent, in memory. Credit comes only from a transfer whose purchase token the store confirmed as paid.
package webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SmsApiServer implements WebServiceStub.Handler {

    /** One change of an account's credit. */
    public static class Entry {
        public final Date dateTime;
        public final int delta;
        public final int failedCount;

        Entry(Date dateTime, int delta, int failedCount) {
            this.dateTime = dateTime;
            this.delta = delta;
            this.failedCount = failedCount;
        }
    }

    /** Purchase tokens the store confirmed as paid; the billing stand-in sells nothing, so only a test adds one. */
    public static final Set<String> PAID_TOKENS = new HashSet<>();
    /** Messages handed over for sending: phone (or e-mail address) and text, per account. */
    public static final Map<String, List<JSONObject>> SENT = new HashMap<>();
    private static final Map<String, List<Entry>> HISTORY = new HashMap<>();

    @Override
    public synchronized String handle(Map<String, String> params) throws IOException {
        String account = params.get("account");
        try {
            switch (Integer.parseInt(params.get("mode"))) {
                case 1: // transfer bought credit
                    if (!PAID_TOKENS.remove(params.get("token"))) return result(0);
                    history(account).add(new Entry(new Date(), Integer.parseInt(params.get("credit")), 0));
                    return result(1);
                case 2: // send SMS, one credit each
                case 7: { // e-mail through the service
                    JSONArray messages = new JSONArray(params.get("messages"));
                    boolean sms = "2".equals(params.get("mode"));
                    if (sms && balance(account) < messages.length()) return result(0);
                    List<JSONObject> sent = SENT.computeIfAbsent(account, k -> new ArrayList<>());
                    for (int i = 0; i < messages.length(); i++) sent.add(messages.getJSONObject(i));
                    if (sms) history(account).add(new Entry(new Date(), -messages.length(), 0));
                    return result(1);
                }
                case 3: { // history of one month (yyyy-MM)
                    String month = params.get("month");
                    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
                    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                    int opening = 0;
                    JSONArray items = new JSONArray();
                    for (Entry e : history(account)) {
                        int cmp = monthFormat.format(e.dateTime).compareTo(month);
                        if (cmp < 0) opening += e.delta;
                        else if (cmp == 0) items.put(new JSONObject().put("delta", e.delta)
                                .put("failed_count", e.failedCount).put("date_time", dateTimeFormat.format(e.dateTime)));
                    }
                    return new JSONObject().put("opening_balance", opening).put("history", items).toString();
                }
                case 4:
                    return new JSONObject().put("balance", balance(account)).toString();
                default:
                    return result(0);
            }
        } catch (JSONException | RuntimeException e) {
            return result(0);
        }
    }

    private static List<Entry> history(String account) {
        return HISTORY.computeIfAbsent(String.valueOf(account), k -> new ArrayList<>());
    }

    private static int balance(String account) {
        int balance = 0;
        for (Entry e : history(account)) balance += e.delta;
        return balance;
    }

    private static String result(int code) {
        return "{\"result_code\":" + code + "}";
    }
}
