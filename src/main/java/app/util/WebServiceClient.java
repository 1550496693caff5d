/*
 * Talks to the configured web service over OkHttp and turns its XML replies into VersionInfo and
 * Subscription objects. Each request builds a new client with a basic-auth retry and fixed
 * timeouts. executeRequest returns the response only for status 200 and returns null otherwise.
 * URIs are built from the scheme, host and path in AppConstants. The public methods catch every
 * exception: fetchServerInfo then returns null, and checkSubscriptionStatus returns a Subscription
 * that carries the error.
 */
package app.util;

import android.os.Build;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.db.entity.Subscription;
import au.com.alrirex.db.entity.VersionInfo;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class WebServiceClient {

	private static final String TAG = "WebServiceAccess";

	private static Response executeRequest(Request request, boolean forceHttp1) throws IOException {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		// answer auth challenges with basic credentials, giving up after 3 attempts
		builder.authenticator(new Authenticator() {
			@Override
			public Request authenticate(Route route, Response response) throws IOException {
				// countPriorResponses counts this response as 1, so the first and second
				// challenges are retried with credentials. The third returns null, which ends the
				// call with that response, and executeRequest then turns it into null.
				if (countPriorResponses(response) >= 3) {
					return null;
				}
				String credential = Credentials.basic("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER");

				return response.request().newBuilder().header("Authorization", credential).build();
			}
		});

		// Connecting and reading time out after 10 seconds and writing after 15. A timeout
		// surfaces as an IOException from execute.
		builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);

        if (forceHttp1) {
			// Restricting the protocol list to HTTP/1.1 keeps this call off HTTP/2.
			builder.protocols(Arrays.asList(new Protocol[]{Protocol.HTTP_1_1}));
        }

        // A new client, with its own connection pool, is built for every request.
        OkHttpClient client = builder.build();

		Response result = client.newCall(request).execute();

		// Any status other than 200, including other 2xx codes, closes the response and yields
		// null. Callers must check for null and close the body of any response they get back.
		if (result.code() != 200) {
			DebugLog.logDebugFormat(TAG, "HTTP error, invalid server status code: %d", Integer.valueOf(result.code()));
			result.close();
			result = null;
		}
		return result;
	}

	static Response get(URI uri) throws IOException {
		Request req = new Request.Builder().url(uri.toURL()).get().build();

		return executeRequest(req, false);
	}
	
	static Response post(URI uri, Map<String, String> params) throws IOException {
		return postForm(uri, params, false);
	}

	static Response postForm(URI uri, Map<String, String> params, boolean forceHttp1) throws IOException {
		okhttp3.FormBody.Builder headerBuilder = new okhttp3.FormBody.Builder();

        for (String key : params.keySet()) {
			String value = params.get(key);

			DebugLog.logDebugFormat(TAG, "key : %s , length : %d,  value : %s ", new Object[] { key, Integer.valueOf(value == null ? 0 : value.length()), value });
			headerBuilder.add(key, value);
		}

        okhttp3.FormBody headers = headerBuilder.build();

		Request req = new Request.Builder().url(uri.toURL()).post(headers).build();

		return executeRequest(req, forceHttp1);
	}
	

	/**
	 * Builds the raw query: pt, pn, oid and pid, then dev made of manufacturer, model, SDK level,
	 * the checked version history, the root check result and the language code or "null". Nothing
	 * is escaped here. The multi-argument URI constructor later quotes characters such as spaces
	 * but leaves & and = as they are.
	 */
	private static String buildDeviceQuery() {
		StringBuffer query = new StringBuffer();
		query.append("pt=").append(AppPreferences.getSpt());
		query.append("&pn=").append(BaseApplication.packageName);
		query.append("&oid=").append(AppPreferences.getSoid());
		query.append("&pid=").append(AppPreferences.getPid());

		String ver_history = AppPreferences.getLanguageCode() == null ? "null" : AppPreferences.getLanguageCode();

		String temp = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK_INT + " " + AppPreferences.getVersionHistoryChecked() + " root:" + security.RootDetector.isRooted() + " " + ver_history;
		DebugLog.logDebugFormat(TAG, "dev=%s", temp);

		query.append("&dev=").append(temp);

		return query.toString();
	}

	public static Subscription checkSubscriptionStatus(boolean forceHttp1) {
		DebugLog.logDebug(TAG, "check subscription status on server ");
		try {
            String queryStr = buildDeviceQuery();
            if (forceHttp1) {
                // forceHttp1 only adds this query parameter here. The request still goes through
                // get, which never restricts protocols.
                queryStr += "&direct_mode=true";
            }
            URI uri = new URI(AppConstants.serverScheme, AppConstants.serverHost, AppConstants.servicePath + "android/subscription_check.php", queryStr, null);
			// A non-200 reply makes get return null, and this method then returns null rather than
			// a Subscription marked with an error.
			return parseSubscriptionStatus(get(uri));
		} catch (Exception e) {
			e.printStackTrace();
			Subscription r = new Subscription();
			r.setServerError(e);
			return r;
		}
	}
	
	public static VersionInfo fetchServerInfo() {
		DebugLog.logDebug(TAG, "check server info ");
		try {
			URI uri = new URI(AppConstants.serverScheme, AppConstants.serverHost, AppConstants.servicePath + "server_info.php", null, null);
			return parseServerInfo(get(uri));
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static VersionInfo parseServerInfo(Response response) throws Exception {
		if(response == null) {
			return null;
		}
		
		String res = response.body().string();
		DebugLog.logDebugFormat(TAG, "response : %s ", res);
		response.body().close();
		
		InputSource input = new InputSource(new StringReader(res));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(input);
		
		// A missing tag defaults to 0. Non-numeric text throws NumberFormatException, which
		// fetchServerInfo turns into null.
		int mustVersion = doc.getElementsByTagName("must_version").item(0) == null ? 0 :Integer.valueOf(doc.getElementsByTagName("must_version").item(0).getTextContent());
		int recommendVersion = doc.getElementsByTagName("recommend_version").item(0) == null ? 0 : Integer.valueOf(doc.getElementsByTagName("recommend_version").item(0).getTextContent());
		// current_time arrives in seconds and is scaled to milliseconds, so 5 becomes 5000.
		long currentTime = doc.getElementsByTagName("current_time").item(0) == null ? 0 : Long.valueOf(doc.getElementsByTagName("current_time").item(0).getTextContent()) * 1000;
		
		VersionInfo vi = new VersionInfo();
		vi.setMustVersion(mustVersion);
		vi.setRecommendVersion(recommendVersion);
		vi.setServerTime(currentTime); 

		DebugLog.logDebug(TAG, "must version: " + mustVersion + " recommend version: " + recommendVersion + " server time :  " + vi.getServerDate());
		return vi;
	}

	private static Subscription parseSubscriptionStatus(Response response) throws Exception {
		if(response == null) {
			return null;
		}

		String res = response.body().string();
		DebugLog.logDebugFormat(TAG, "response : %s ", res);
		response.body().close();

		InputSource input = new InputSource(new StringReader(res));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(input);

		String code = doc.getElementsByTagName("code").item(0) == null ? null: doc.getElementsByTagName("code").item(0).getTextContent();
		// True only when the text is exactly "1".
		boolean renewing = doc.getElementsByTagName("renewing").item(0) == null ? false : "1".equals(doc.getElementsByTagName("renewing").item(0).getTextContent());

		String expireStr = doc.getElementsByTagName("expire_time").item(0) == null ? null :doc.getElementsByTagName("expire_time").item(0).getTextContent();
		// Missing or empty times become 0. Expire, auto-resume and purchase times are kept as
		// sent, and only current_time is multiplied by 1000. Non-numeric text throws, and
		// checkSubscriptionStatus then returns a Subscription marked with the error.
		long expireDate = StringUtil.isNullOrEmpty(expireStr) ? 0 : Long.valueOf(expireStr);
		
		String autoResumeStr = doc.getElementsByTagName("auto_resume_time").item(0) == null ? null :doc.getElementsByTagName("auto_resume_time").item(0).getTextContent();
		long autoResumeTime = StringUtil.isNullOrEmpty(autoResumeStr) ? 0 : Long.valueOf(autoResumeStr);
		
		String purchaseTimeStr = doc.getElementsByTagName("purchase_time").item(0) == null ? null :doc.getElementsByTagName("purchase_time").item(0).getTextContent();
		long purchaseTime = StringUtil.isNullOrEmpty(purchaseTimeStr) ? 0 : Long.valueOf(purchaseTimeStr);

		String checkTimeStr = doc.getElementsByTagName("current_time").item(0) == null ? null :doc.getElementsByTagName("current_time").item(0).getTextContent();
		long checkTime = StringUtil.isNullOrEmpty(checkTimeStr) ? 0 : Long.valueOf(checkTimeStr) * 1000l;
		
		String paymentStateStr = doc.getElementsByTagName("payment_state").item(0) == null ? null :doc.getElementsByTagName("payment_state").item(0).getTextContent();
		// Unlike the time fields, payment_state and cancel_reason fall back to -1 both when
		// missing and when not numeric.
		int paymentStatus = -1;
		try {
			paymentStatus = (paymentStateStr != null)? Integer.valueOf(paymentStateStr) : -1;
		}
		catch(NumberFormatException e) {
			DebugLog.logDebugFormat(TAG, "numberformatException : %s", paymentStateStr);
		}
		
		String cancelReasonStr = doc.getElementsByTagName("cancel_reason").item(0) == null ? null :doc.getElementsByTagName("cancel_reason").item(0).getTextContent();
		int cancelReason = -1;
		try {
			cancelReason = (cancelReasonStr != null)? Integer.valueOf(cancelReasonStr) : -1;
		}
		catch(NumberFormatException e) {
			DebugLog.logDebugFormat(TAG, "numberformatException : %s", cancelReasonStr);
		}

		String orderId = doc.getElementsByTagName("order_id").item(0) == null ? null: doc.getElementsByTagName("order_id").item(0).getTextContent();

		Subscription status = new Subscription();
		status.setCode(code);
		status.setPurchaseTime(purchaseTime);
		status.setExpireTime(expireDate);
		status.setRenewing(renewing);
		status.setServerTime(checkTime);
		status.setPaymentState(paymentStatus);
		status.setCancelReason(cancelReason);
		status.setAutoResumeTime(autoResumeTime);
		status.setOrderId(orderId);

		DebugLog.logDebug(TAG, status.describe());
		return status;
	}

	private static int countPriorResponses(Response response) {
        // Starts at 1 for the given response and adds one for each earlier response in the chain.
        // At a third challenge the chain holds two earlier responses, giving 3.
        int result = 1;
        while ((response = response.priorResponse()) != null) { // caution special assign
			result++;
		}
		return result;
	}
}
