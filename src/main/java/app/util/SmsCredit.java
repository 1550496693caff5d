/*
 * Talks to a remote SMS-credit service over HTTP. Every public call gets a parameter map from
 * buildParams, which always holds the mode number and the stored account, and adds its own keys.
 * It then posts the map with WebServiceClient to the URI from buildUri and reads the JSON reply.
 * Transfer, SMS and email calls succeed only when parseResultCode sees result_code 1, while
 * getBalance and parseHistory read their own fields. Each reader closes the response body in
 * finally, and every failure is caught and turned into a fallback value instead of being thrown.
 */
package app.util;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.db.entity.AccountEntry;

import app.dao.DbUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmsCredit {

    private static final String TAG = "SmsApiUtil";
    private static final String API_PATH = "sms/sms_api.php";

    /**
     * Each value is sent as the "mode" parameter and selects the operation a request performs.
     */
    private static final int MODE_TRANSFER = 1;
    private static final int MODE_SEND_SMS = 2;
    private static final int MODE_GET_SMS_HISTORY = 3;
    private static final int MODE_GET_BALANCE = 4;
    private static final int MODE_SEND_EMAIL = 7;

    /**
     * Returns true only when the reply carries result_code 1, and any exception gives false. The
     * caller's account argument is sent as token, while the stored account from buildParams is
     * sent as account.
     */
    public static boolean transferCredit(int credit, String account, String tzid, String tzname) {
        try {
            Map<String, String> params = buildParams(MODE_TRANSFER);
            //put parameter
            params.put("credit", Integer.toString(credit));
            params.put("token", account);
            params.put("pn", BaseApplication.packageName);
            params.put("pid", tzid);
            params.put("dev", AppPreferences.getSmsCountryCode());
            params.put("toid", tzname);
            return parseResultCode(WebServiceClient.post(buildUri(), params)) == 1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // for mode, account
    private static Map<String, String> buildParams(int mode) {
        // Callers add their own keys to this mutable map, and putting an existing key again
        // replaces it, as emailMessages does with account.
        Map<String, String> params = new HashMap<>();
        params.put("mode", Integer.toString(mode));
        String firebaseAccount = AppPreferences.getFirebaseAccount();
        params.put("account", firebaseAccount);
        return params;
    }

    /**
     * Three outcomes: 0 when no account is stored, with no request made; the reply's balance field
     * on success; and -99 when the post, body read or JSON parse fails.
     */
    public static int getBalance() {
        String firebaseAccount = AppPreferences.getFirebaseAccount();
        if (firebaseAccount == null) return 0;

        Response response = null;
        try {
            Map<String, String> params = buildParams(MODE_GET_BALANCE);
            response = WebServiceClient.post(buildUri(), params);
            String resultString = response.body().string();
            DebugLog.logDebugFormat(TAG, "balance response : %s", resultString);
            JSONObject obj = new JSONObject(resultString);
            return obj.getInt("balance");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null && response.body() != null) response.body().close();
        }
        return -99;
    }

    /**
     * Returns null only when building or posting the request throws; once a response exists,
     * parseHistory always returns a list, possibly empty.
     */
    public static List<AccountEntry> getMonthlyHistory(Date month) {
        try {
            Map<String, String> params = buildParams(MODE_GET_SMS_HISTORY);
            params.put("month", StringUtil.formatYearMonthIso(month));
            return parseHistory(WebServiceClient.post(buildUri(), params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the body once, takes its integer result_code and closes the body. A null response,
     * non-JSON body or missing field leaves the default 0, which callers comparing against 1 treat
     * as failure.
     */
    public static int parseResultCode(Response response) {
        int responseCode = 0;
        try {
            String resultString = response.body().string();
            DebugLog.logDebugFormat(TAG, "response : %s ", resultString);
            JSONObject obj = new JSONObject(resultString);
            responseCode = obj.getInt("result_code");
            DebugLog.logDebugFormat(TAG, "response code : %d", responseCode);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null && response.body() != null) response.body().close();
        }
        return responseCode;
    }

    /**
     * Builds entries in server order from the history array, converting date_time with
     * DbUtil.parseDateTime. If parsing throws partway, the entries added so far are returned
     * without balances or the opening entry.
     */
    private static List<AccountEntry> parseHistory(Response response) {
        List<AccountEntry> smsCreditHistoryList = new ArrayList<>();
        try {
            String resultString = response.body().string();
            DebugLog.logDebugFormat(TAG, "response : %s ", resultString);
            JSONObject obj = new JSONObject(resultString);
            JSONArray history = obj.getJSONArray("history");
            DebugLog.logDebugFormat(TAG, "history size : %d", history.length());
            for (int i = 0; i < history.length(); i++) {
                JSONObject item = history.getJSONObject(i);
                AccountEntry smscredit = new AccountEntry();
                smscredit.setDelta(item.getInt("delta"));
                smscredit.setFailedCount(item.getInt("failed_count"));
                String dateTime = item.getString("date_time");
                smscredit.setDateTime(DbUtil.parseDateTime(dateTime));
                smsCreditHistoryList.add(smscredit);
            }

            // calculate each history's balance
            int opening_balance = obj.getInt("opening_balance");
            // Running balance example: with opening_balance 100 and deltas -3 then 50, the entries
            // get balances 97 and 147.
            int balance = 0;
            for (AccountEntry sc : smsCreditHistoryList) {
                balance += sc.getDelta();
                sc.setBalance(opening_balance + balance);
            }
            //add opening_balance to history
            AccountEntry sc = new AccountEntry();
            // The extra first entry, on which no date is set, carries the opening balance as both
            // delta and balance, so the list has one more row than the server's history array.
            sc.setDelta(opening_balance);
            sc.setBalance(opening_balance);
            smsCreditHistoryList.add(0, sc);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null && response.body() != null) response.body().close();
        }
        DebugLog.logDebugFormat(TAG, "smsHistory size : %d", smsCreditHistoryList.size());
        return smsCreditHistoryList;
    }

    public static boolean emailMessages(JSONArray msgArray, String subject) {
        try {
            // Sends the email mode with account replaced by a fixed value, the JSON-encoded
            // messages and a subject; true only when result_code is 1.
            Map<String, String> params = buildParams(MODE_SEND_EMAIL);
            params.put("account", "dummy");
            params.put("msg_only", "");
            params.put("messages", msgArray.toString());
            params.put("reply_to", "info@mailer.example");
            params.put("subject", subject);
            return parseResultCode(WebServiceClient.post(buildUri(), params)) == 1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //将msgArray的message数据发送到服务器
    public static boolean sendMessages(JSONArray msgArray) {
        try {
            // The whole array is serialized into one messages parameter in a single request, so
            // one result code covers the batch.
            Map<String, String> params = buildParams(MODE_SEND_SMS);
            params.put("messages", msgArray.toString());
            return parseResultCode(WebServiceClient.post(buildUri(), params)) == 1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static URI buildUri() throws URISyntaxException {
        // Appends API_PATH directly to servicePath with no separator inserted, so servicePath
        // decides whether a slash sits between them.
        return new URI(AppConstants.serverScheme, AppConstants.serverHost, AppConstants.servicePath + API_PATH, null, null);
    }

}
