/*
 * Syncs local salon data with an online booking server by posting form parameters to one endpoint,
 * where a numeric mode picks the operation: 1 name check, 2 token registration, 3 master data
 * upload, 4 PIN request, 5 PIN check, 6 device link with PIN, 7 account change, 8 device link
 * without PIN, 9 salon info download, 10 blocked slots. Each call starts from createParams, adds
 * its own fields, posts to buildApiUri and reads the JSON reply through parseResultCode. Most
 * calls return true only for result code 1. Failures inside the request code are printed and
 * become false, 0 or no change.
 */
package app.util;

import app.dao.BookingMgr;
import app.dao.DayOffMgr;
import app.dao.StylistMgr;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.DayOff;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataChangeNotifier {

	/**
	 * Shared by every stylist entry, this formats times with the pattern HH:mm in the US locale.
	 */
	private static final DateFormatter timeFormat = new DateFormatter("HH:mm", Locale.US);

	/**
	 * Writes two arrays of ISO dates into jobj for one stylist: ordinary days off go under
	 * leave_dates and force-on days under force_on_dates.
	 */
	private static void putLeaveDates(Integer stylistId, JSONObject jobj) {
		List<DayOff> dayOffList = DayOffMgr.listByStylist(stylistId, false);
		JSONArray leaveArray = new JSONArray();
		JSONArray forceOnArray = new JSONArray();
		Calendar calendar = Calendar.getInstance();
		// Only dates after a cutoff exactly three days before now are sent, so recent past days
		// are still included; for example, when run at 14:00 on the 10th, an off date at 00:00 on
		// the 8th is kept and one at 00:00 on the 7th is dropped.
		calendar.add(Calendar.DATE, -3);
		for (DayOff dayOff : dayOffList) {
			if (calendar.getTime().before(dayOff.getOffDate())) {
				String dateStr = StringUtil.formatIsoDate(dayOff.getOffDate());
				DebugLog.logDebugFormat("OnlineBookingUtil", "stylistId : %d offDate : %s force_on : %b", stylistId,
						dateStr, dayOff.isForceOnFlg());
				if (dayOff.isForceOnFlg()) {
					forceOnArray.put(dateStr);
				} else {
					leaveArray.put(dateStr);
				}
			}
		}
		try {
			jobj.put("leave_dates", leaveArray);
			jobj.put("force_on_dates", forceOnArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the master_data string: a stylist array that starts with a salon-wide entry and then
	 * has one entry per active stylist, plus a menu array from EntityCache. Each stylist entry
	 * holds mon_start through sun_end and the two leave arrays.
	 */
	private static String buildMasterDataJson(String allStylistName) {
		JSONObject jobj = new JSONObject();

		// build stylist schedule json object
		List<WeeklySchedule> stylistList = StylistMgr.getActiveStylists();
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject stylistJobj = new JSONObject();
			// The salon-wide entry uses id -99, takes its hours from the salon opening times in
			// AppPreferences, and takes its name from allStylistName, which may be empty.
			stylistJobj.put("id", -99);
			stylistJobj.put("name", allStylistName);
			// A closed day is sent as "0:00" for both start and end; for an unset time formatTime
			// returns null, and an org.json put with a null value removes the key, so that day
			// field is then missing.
			stylistJobj.put("mon_start", AppPreferences.isMonCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getMonOpenTime()));
			stylistJobj.put("mon_end", AppPreferences.isMonCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getMonCloseTime()));

			stylistJobj.put("tue_start", AppPreferences.isTueCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getTueOpenTime()));
			stylistJobj.put("tue_end", AppPreferences.isTueCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getTueCloseTime()));

			stylistJobj.put("wed_start", AppPreferences.isWedCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getWedOpenTime()));
			stylistJobj.put("wed_end", AppPreferences.isWedCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getWedCloseTime()));

			stylistJobj.put("thu_start", AppPreferences.isThuCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getThuOpenTime()));
			stylistJobj.put("thu_end", AppPreferences.isThuCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getThuCloseTime()));

			stylistJobj.put("fri_start", AppPreferences.isFriCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getFriOpenTime()));
			stylistJobj.put("fri_end", AppPreferences.isFriCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getFriCloseTime()));

			stylistJobj.put("sat_start", AppPreferences.isSatCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getSatOpenTime()));
			stylistJobj.put("sat_end", AppPreferences.isSatCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getSatCloseTime()));

			stylistJobj.put("sun_start", AppPreferences.isSunCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getSunOpenTime()));
			stylistJobj.put("sun_end", AppPreferences.isSunCloseFlg() ? "0:00" : formatTime(AppPreferences
					.getSunCloseTime()));

			// Leave dates for this entry are read under stylist id -20, not -99.
			putLeaveDates(-20, stylistJobj);

			jsonArray.put(stylistJobj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (WeeklySchedule stylist : stylistList) {
			try {
				JSONObject stylistJobj = new JSONObject();
				stylistJobj.put("id", stylist.getId());
				stylistJobj.put("name", stylist.getName());
				// A set day flag gives "0:00" for both ends, the same marker the salon entry uses
				// for a closed day.
				stylistJobj.put("mon_start", stylist.isMonFlg() ? "0:00" : formatTime(stylist.getMonStart()));
				stylistJobj.put("mon_end", stylist.isMonFlg() ? "0:00" : formatTime(stylist.getMonEnd()));

				stylistJobj.put("tue_start", stylist.isTueFlg() ? "0:00" : formatTime(stylist.getTueStart()));
				stylistJobj.put("tue_end", stylist.isTueFlg() ? "0:00" : formatTime(stylist.getTueEnd()));

				stylistJobj.put("wed_start", stylist.isWedFlg() ? "0:00" : formatTime(stylist.getWedStart()));
				stylistJobj.put("wed_end", stylist.isWedFlg() ? "0:00" : formatTime(stylist.getWedEnd()));

				stylistJobj.put("thu_start", stylist.isThuFlg() ? "0:00" : formatTime(stylist.getThuStart()));
				stylistJobj.put("thu_end", stylist.isThuFlg() ? "0:00" : formatTime(stylist.getThuEnd()));

				stylistJobj.put("fri_start", stylist.isFriFlg() ? "0:00" : formatTime(stylist.getFriStart()));
				stylistJobj.put("fri_end", stylist.isFriFlg() ? "0:00" : formatTime(stylist.getFriEnd()));

				stylistJobj.put("sat_start", stylist.isSatFlg() ? "0:00" : formatTime(stylist.getSatStart()));
				stylistJobj.put("sat_end", stylist.isSatFlg() ? "0:00" : formatTime(stylist.getSatEnd()));

				stylistJobj.put("sun_start", stylist.isSunFlg() ? "0:00" : formatTime(stylist.getSunStart()));
				stylistJobj.put("sun_end", stylist.isSunFlg() ? "0:00" : formatTime(stylist.getSunEnd()));

				putLeaveDates(stylist.getId(), stylistJobj);

				jsonArray.put(stylistJobj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			jobj.put("stylist", jsonArray);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// build menu json object
		List<ServiceMenuMaster> menuList = EntityCache.getServiceMenus();
		jsonArray = new JSONArray();
		// Each menu entry carries id, name, fee, length, gender and the category's name; as with
		// stylists, an entry that fails is skipped.
		for (ServiceMenuMaster menu : menuList) {
			try {
				JSONObject menuJobj = new JSONObject();
				menuJobj.put("id", menu.getId());
				menuJobj.put("name", menu.getName());
				menuJobj.put("fee", menu.getPrice());
				menuJobj.put("length", menu.getDefaultLength());
				menuJobj.put("gender", menu.getGenderCode());
				menuJobj.put("category", menu.getCategory().getName());
				// add menu to main body
				jsonArray.put(menuJobj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			jobj.put("menu", jsonArray);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String result = jobj.toString();
		DebugLog.logDebug("OnlineBookingUtil", "jsonString: " + result);
		return result;
	}

	/*
	 * create params for post request to online booking setup. add app common params to request parameter.
	 */
	private static Map<String, String> createParams(final int mode, String account) {
		// pkg is 1, 2 or 3 for the first matching feature variant, checked in that order, and 0
		// when none matches; os is always "0".
		int pkgCode = 0;
		if (FeatureFlags.isFirstVariant()) {
			pkgCode = 1;
		} else if (FeatureFlags.isSecondVariant()) {
			pkgCode = 2;
		} else if (FeatureFlags.isThirdVariant()) {
			pkgCode = 3;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("mode", Integer.toString(mode));
		params.put("account", account);
		params.put("os", "0");
		params.put("pkg", Integer.toString(pkgCode));
		return params;
	}

	/*
	 * change online account from the original account to the new account name
	 */
	public static boolean changeAccount(final String accessToken, final String newAccount, final String deviceId) {
		// Mode 7 sends the new account together with the account currently stored in
		// AppPreferences, the token and the device id; nothing local changes here on success.
		DebugLog.logDebugFormat("OnlineBookingUtil", "change account : %s : %s : %s", newAccount, accessToken, deviceId);
		try {
			Map<String, String> params = createParams(7, newAccount);
			params.put("token", accessToken);
			params.put("device_id", deviceId);
			params.put("original_account", AppPreferences.getOnlineBookingAccountName());
			okhttp3.Response resp = WebServiceClient.post(buildApiUri(), params);
			return parseResultCode(resp) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * check specific account is available or not
	 */
	public static boolean checkUserNameAvailable(final String userName) {
		DebugLog.logDebug("OnlineBookingUtil", "checkUserNameAvairable");
		try {
			Map<String, String> params = createParams(1, userName);
			okhttp3.Response resp = WebServiceClient.post(buildApiUri(), params);
			// This is the only check that succeeds on result code 2 rather than 1.
			return parseResultCode(resp) == 2;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * send check pin request to web server
	 */
	public static boolean checkPin(String pin, String onlineAccount) {
		DebugLog.logDebugFormat("OnlineBookingUtil", "checkPin : %s, %s", pin, onlineAccount);
		try {
			URI uri = buildApiUri();
			// checkPin only verifies the PIN; connectDeviceWithPin sends the same PIN again along
			// with the token and device id.
			Map<String, String> params = createParams(5, onlineAccount);
			params.put("pin", pin);
			okhttp3.Response resp = WebServiceClient.post(uri, params);
			return parseResultCode(resp) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * Send device token and pin to server.
	 */
	public static boolean connectDeviceWithPin(final String accessToken, String onlineAccount, String deviceId,
			String pin) {
		DebugLog.logDebugFormat("OnlineBookingUtil", "connectDeviceToAccount : %s", onlineAccount);
		try {
			URI uri = buildApiUri();
			Map<String, String> params = createParams(6, onlineAccount);
			params.put("pin", pin);
			params.put("token", accessToken);
			params.put("device_id", deviceId);
			okhttp3.Response resp = WebServiceClient.post(uri, params);
			return parseResultCode(resp) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * Connect device to server without pin.
	 */
	public static boolean connectDevice(String onlineAccount, String deviceId) {
		DebugLog.logDebugFormat("OnlineBookingUtil", "connectDeviceToAccount : %s", onlineAccount);
		try {
			URI uri = buildApiUri();
			// Same request shape as mode 6, but with neither PIN nor token.
			Map<String, String> params = createParams(8, onlineAccount);
			params.put("device_id", deviceId);
			okhttp3.Response resp = WebServiceClient.post(uri, params);
			return parseResultCode(resp) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * download salon information from server again and updates preference.
	 */
	public static void downloadSalonInfo(String onlineAccount) {
		DebugLog.logDebugFormat("OnlineBookingUtil", "downloadOnlineSalonInfo : %s", onlineAccount);
		try {
			// post params
			Map<String, String> params = createParams(9, onlineAccount);
			okhttp3.Response response = WebServiceClient.post(buildApiUri(), params);
			// All three fields are read before any preference is written, so a missing key makes
			// getString throw and leaves every stored value unchanged.
			String result = response.body().string();
			DebugLog.logDebugFormat("OnlineBookingUtil", "response : %s ", result);
			JSONObject jobj = new JSONObject(result);
			String salonName = jobj.getString("salon_name");
			String salonTel = jobj.getString("salon_tel");
			String salonEmail = jobj.getString("salon_email");
			DebugLog.logDebugFormat("OnlineBookingUtil", "name,tel,email : %s %s %s", salonName, salonTel, salonEmail);
			AppPreferences.setOnlineBookingSalonName(salonName);
			AppPreferences.setOnlineBookingSalonEmail(salonEmail);
			AppPreferences.setOnlineBookingSalonTel(salonTel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * request the server to generate a PIN and send it to the device
	 */
	public static int requestPin(String onlineAccount, String deviceId) {
		DebugLog.logDebugFormat("OnlineBookingUtil", "generatePinAndSendToDevice : %s : deviceId : %s", onlineAccount,
				deviceId);

		try {
			URI uri = buildApiUri();
			Map<String, String> params = createParams(4, onlineAccount);
			params.put("device_id", deviceId);
			okhttp3.Response resp = WebServiceClient.post(uri, params);
			// The raw code is returned instead of a boolean; 0 means the request or the parsing
			// failed.
			return parseResultCode(resp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/*
	 * extract result code from http response. return 0 if got exception, return the result code otherwise
	 */
	public static int parseResultCode(okhttp3.Response response) {
		// 0 is also the failure value, so a reply with result_code 0 looks the same as a failed
		// request.
		int result = 0;

		try {
			String body = response.body().string();
			DebugLog.logDebugFormat("OnlineBookingUtil", "response : %s ", body);
			JSONObject jobj = new JSONObject(body);
			result = jobj.getInt("result_code");
			DebugLog.logDebugFormat("OnlineBookingUtil", "response code : %d", result);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after both success and failure and closes what response.body() returns; the null
			// check also covers a null response, whose NullPointerException in the try has already
			// been caught.
			if (response != null && response.body() != null) {
				response.body().close();
			}
		}
		return result;
	}

	/*
	 * Asynchronously update JSON master data
	 */
	public static void notifyChanged() {
		// check if account is set or not
		if (AppPreferences.getOnlineBookingAccountName() == null
				|| (!SubscriptionUtil.hasActiveSubscription() && !BaseApplication.debugMode)) {
			DebugLog.logDebugFormat("OnlineBookingUtil", "no need to refresh online booking master : %b",
					SubscriptionUtil.hasActiveSubscription());
			return;
		}
		// Reached only when an account is set and either a subscription is active or debug mode is
		// on; the upload runs on a new thread and its boolean result is discarded, so the caller
		// never learns whether it worked.
		new Thread(new Runnable() {
			@Override
			public void run() {
				refreshOnlineMaster();
			}
		}).start();
	}

	/*
	 * send master data to server. returns false if no online account is set.
	 */
	public static boolean refreshOnlineMaster() {
		try {
			String onlineAccount = AppPreferences.getOnlineBookingAccountName();
			String allStylist = "";
			// The salon-wide stylist entry takes the non_named string only when that option is on;
			// otherwise its name is empty.
			if (AppPreferences.isOnlineBookingShowNonnamed()) {
				allStylist = BaseApplication.getAppContext().getString(R.string.non_named);
			}
			DebugLog.logDebugFormat("OnlineBookingUtil", "refresh online master : %s %s", onlineAccount, allStylist);
			// An unset or empty account returns false before any data is built or sent.
			if (StringUtil.isNullOrEmpty(onlineAccount)) {
				return false;
			}

			URI uri = buildApiUri();
			Map<String, String> params = createParams(3, onlineAccount);
			params.put("master_data", buildMasterDataJson(allStylist));
			params.put("salon_name", AppPreferences.getOnlineBookingSalonName());
			params.put("salon_tel", AppPreferences.getOnlineBookingSalonTel());
			params.put("salon_email", AppPreferences.getOnlineBookingSalonEmail());
			params.put("interval_mins", Integer.toString(AppPreferences.getScheduleTimeInterval()));
			okhttp3.Response resp = WebServiceClient.post(uri, params);
			return parseResultCode(resp) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * register service token for push message.
	 */
	public static boolean registerToken(String token, String onlineAccount, String deviceId) {
		DebugLog.logDebugFormat("OnlineBookingUtil", "register token : %s : %s : %s", onlineAccount, token, deviceId);
		try {
			// Mode 2 ties the token to this device id for the account; no PIN is sent.
			Map<String, String> params = createParams(2, onlineAccount);
			params.put("token", token);
			params.put("device_id", deviceId);
			okhttp3.Response resp = WebServiceClient.post(buildApiUri(), params);
			return parseResultCode(resp) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * send block slot data of the bookings in the coming three years to server
	 */
	public static boolean reflectSchedule(String onlineAccount) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 3);
		// The window runs from now to the same moment three years ahead; this lookup sits outside
		// the try block, so an exception from BookingMgr reaches the caller instead of becoming
		// false.
		List<Booking> bookingList = BookingMgr.getBookingsInRange(new Date(), calendar.getTime(), true);
		// convert entity list to jsonarray of arry for block booking
		JSONArray jarray = new JSONArray();
		for (Booking booking : bookingList) {
			// Bookings with no stylist, or flagged as unassigned, are skipped; each one kept
			// becomes a three-item array [stylistId, start, end] with ISO date-times.
			if (booking.getStylistId() != null && !booking.isStylistUnassigned()) {
				JSONArray bArray = new JSONArray();
				bArray.put(booking.getStylistId());
				bArray.put(StringUtil.formatIsoDateTime(booking.getStartDateTime()));
				bArray.put(StringUtil.formatIsoDateTime(booking.getEndDateTime()));
				jarray.put(bArray);
			}
		}
		DebugLog.logDebug("OnlineBookingUtil", jarray.toString());
		if (jarray.length() == 0) {
			// do nothing and return true if there no booking to block in server side.
			return true;
		}

		try {
			URI uri = buildApiUri();
			Map<String, String> params = createParams(10, onlineAccount);
			params.put("block_slot_data", jarray.toString());
			okhttp3.Response resp = WebServiceClient.postForm(uri, params, true);
			return parseResultCode(resp) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	static String formatTime(Date date) {
		// A null date gives null rather than an exception.
		if (date == null) {
			return null;
		}
		return timeFormat.format(date);
	}

	private static URI buildApiUri() throws URISyntaxException {
		// servicePath is joined directly to the script name, so it must end with a slash; the
		// URI constructor takes serverHost as the authority (a port may follow the host), quotes
		// illegal characters and throws URISyntaxException when the parts cannot form a valid
		// URI, and every caller catches that exception.
		String path = AppConstants.servicePath + "booking/online_booking_setup.php";
		return new URI(AppConstants.serverScheme, AppConstants.serverHost, path, null, null);
	}

}
