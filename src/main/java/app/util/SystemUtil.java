/*
 * Collects static Android helpers: a country-to-dialing-code table, preference-gated dialogs for
 * the change log and store rating, and launchers for the store, the browser, SMS, WhatsApp and
 * Line. Dialogs that ask the user record the ask date or count in AppPreferences right after
 * showing, and those values decide whether the next call shows anything. The phone-code table is a
 * TreeMap, so getAllPhoneCodes, indexOfCountry and getCountryAt all walk the same ascending key
 * order and an index from one matches the others. applyLocale returns a Context in the stored
 * language and reloads LabelMaps when the language changes.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.AppAlertDialogBuilder;
import app.ui.ChangeLogDialog;
import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class SystemUtil {

	/**
	 * Request code used by sendSms when a result is wanted, so the Activity can recognise it in
	 * onActivityResult.
	 */
	public static int smsRequestCode = 1202;
	/**
	 * Keys are two-letter country codes and values are dialing prefixes; several keys share a
	 * prefix, such as CA and US both mapping to "+1", and some values carry an area part after a
	 * hyphen.
	 */
	private static Map<String, String> phoneCodes = new TreeMap<>();
	static {
		phoneCodes.put("AC", "+247");
		phoneCodes.put("AD", "+376");
		phoneCodes.put("AE", "+971");
		phoneCodes.put("AF", "+93");
		phoneCodes.put("AG", "+1-268");
		phoneCodes.put("AI", "+1-264");
		phoneCodes.put("AL", "+355");
		phoneCodes.put("AM", "+374");
		phoneCodes.put("AN", "+599");
		phoneCodes.put("AO", "+244");
		phoneCodes.put("AR", "+54");
		phoneCodes.put("AS", "+1-684");
		phoneCodes.put("AT", "+43");
		phoneCodes.put("AU", "+61");
		phoneCodes.put("AW", "+297");
		phoneCodes.put("AX", "+358-18");
		phoneCodes.put("AZ", "+994");
		phoneCodes.put("BA", "+387");
		phoneCodes.put("BB", "+1-246");
		phoneCodes.put("BD", "+880");
		phoneCodes.put("BE", "+32");
		phoneCodes.put("BF", "+226");
		phoneCodes.put("BG", "+359");
		phoneCodes.put("BH", "+973");
		phoneCodes.put("BI", "+257");
		phoneCodes.put("BJ", "+229");
		phoneCodes.put("BM", "+1-441");
		phoneCodes.put("BN", "+673");
		phoneCodes.put("BO", "+591");
		phoneCodes.put("BR", "+55");
		phoneCodes.put("BS", "+1-242");
		phoneCodes.put("BT", "+975");
		phoneCodes.put("BW", "+267");
		phoneCodes.put("BY", "+375");
		phoneCodes.put("BZ", "+501");
		phoneCodes.put("CA", "+1");
		phoneCodes.put("CC", "+61");
		phoneCodes.put("CD", "+243");
		phoneCodes.put("CF", "+236");
		phoneCodes.put("CG", "+242");
		phoneCodes.put("CH", "+41");
		phoneCodes.put("CI", "+225");
		phoneCodes.put("CK", "+682");
		phoneCodes.put("CL", "+56");
		phoneCodes.put("CM", "+237");
		phoneCodes.put("CN", "+86");
		phoneCodes.put("CO", "+57");
		phoneCodes.put("CR", "+506");
		phoneCodes.put("CS", "+381");
		phoneCodes.put("CU", "+53");
		phoneCodes.put("CV", "+238");
		phoneCodes.put("CX", "+61");
		phoneCodes.put("CY", "+357");
		phoneCodes.put("CZ", "+420");
		phoneCodes.put("DE", "+49");
		phoneCodes.put("DJ", "+253");
		phoneCodes.put("DK", "+45");
		phoneCodes.put("DM", "+1-767");
		phoneCodes.put("DO", "+1-809");
		phoneCodes.put("DZ", "+213");
		phoneCodes.put("EC", "+593");
		phoneCodes.put("EE", "+372");
		phoneCodes.put("EG", "+20");
		phoneCodes.put("EH", "+212");
		phoneCodes.put("ER", "+291");
		phoneCodes.put("ES", "+34");
		phoneCodes.put("ET", "+251");
		phoneCodes.put("FI", "+358");
		phoneCodes.put("FJ", "+679");
		phoneCodes.put("FK", "+500");
		phoneCodes.put("FM", "+691");
		phoneCodes.put("FO", "+298");
		phoneCodes.put("FR", "+33");
		phoneCodes.put("GA", "+241");
		phoneCodes.put("GB", "+44");
		phoneCodes.put("GD", "+1-473");
		phoneCodes.put("GE", "+995");
		phoneCodes.put("GF", "+594");
		phoneCodes.put("GG", "+44");
		phoneCodes.put("GH", "+233");
		phoneCodes.put("GI", "+350");
		phoneCodes.put("GL", "+299");
		phoneCodes.put("GM", "+220");
		phoneCodes.put("GN", "+224");
		phoneCodes.put("GP", "+590");
		phoneCodes.put("GQ", "+240");
		phoneCodes.put("GR", "+30");
		phoneCodes.put("GT", "+502");
		phoneCodes.put("GU", "+1-671");
		phoneCodes.put("GW", "+245");
		phoneCodes.put("GY", "+592");
		phoneCodes.put("HK", "+852");
		phoneCodes.put("HN", "+504");
		phoneCodes.put("HR", "+385");
		phoneCodes.put("HT", "+509");
		phoneCodes.put("HU", "+36");
		phoneCodes.put("ID", "+62");
		phoneCodes.put("IE", "+353");
		phoneCodes.put("IL", "+972");
		phoneCodes.put("IM", "+44");
		phoneCodes.put("IN", "+91");
		phoneCodes.put("IO", "+246");
		phoneCodes.put("IQ", "+964");
		phoneCodes.put("IR", "+98");
		phoneCodes.put("IS", "+354");
		phoneCodes.put("IT", "+39");
		phoneCodes.put("JE", "+44");
		phoneCodes.put("JM", "+1-876");
		phoneCodes.put("JO", "+962");
		phoneCodes.put("JP", "+81");
		phoneCodes.put("KE", "+254");
		phoneCodes.put("KG", "+996");
		phoneCodes.put("KH", "+855");
		phoneCodes.put("KI", "+686");
		phoneCodes.put("KM", "+269");
		phoneCodes.put("KN", "+1-869");
		phoneCodes.put("KP", "+850");
		phoneCodes.put("KR", "+82");
		phoneCodes.put("KW", "+965");
		phoneCodes.put("KY", "+1-345");
		phoneCodes.put("KZ", "+7");
		phoneCodes.put("LA", "+856");
		phoneCodes.put("LB", "+961");
		phoneCodes.put("LC", "+1-758");
		phoneCodes.put("LI", "+423");
		phoneCodes.put("LK", "+94");
		phoneCodes.put("LR", "+231");
		phoneCodes.put("LS", "+266");
		phoneCodes.put("LT", "+370");
		phoneCodes.put("LU", "+352");
		phoneCodes.put("LV", "+371");
		phoneCodes.put("LY", "+218");
		phoneCodes.put("MA", "+212");
		phoneCodes.put("MC", "+377");
		phoneCodes.put("MD", "+373");
		phoneCodes.put("ME", "+382");
		phoneCodes.put("MG", "+261");
		phoneCodes.put("MH", "+692");
		phoneCodes.put("MK", "+389");
		phoneCodes.put("ML", "+223");
		phoneCodes.put("MM", "+95");
		phoneCodes.put("MN", "+976");
		phoneCodes.put("MO", "+853");
		phoneCodes.put("MP", "+1-670");
		phoneCodes.put("MQ", "+596");
		phoneCodes.put("MR", "+222");
		phoneCodes.put("MS", "+1-664");
		phoneCodes.put("MT", "+356");
		phoneCodes.put("MU", "+230");
		phoneCodes.put("MV", "+960");
		phoneCodes.put("MW", "+265");
		phoneCodes.put("MX", "+52");
		phoneCodes.put("MY", "+60");
		phoneCodes.put("MZ", "+258");
		phoneCodes.put("NA", "+264");
		phoneCodes.put("NC", "+687");
		phoneCodes.put("NE", "+227");
		phoneCodes.put("NF", "+672");
		phoneCodes.put("NG", "+234");
		phoneCodes.put("NI", "+505");
		phoneCodes.put("NL", "+31");
		phoneCodes.put("NO", "+47");
		phoneCodes.put("NP", "+977");
		phoneCodes.put("NR", "+674");
		phoneCodes.put("NU", "+683");
		phoneCodes.put("NZ", "+64");
		phoneCodes.put("OM", "+968");
		phoneCodes.put("PA", "+507");
		phoneCodes.put("PE", "+51");
		phoneCodes.put("PF", "+689");
		phoneCodes.put("PG", "+675");
		phoneCodes.put("PH", "+63");
		phoneCodes.put("PK", "+92");
		phoneCodes.put("PL", "+48");
		phoneCodes.put("PM", "+508");
		phoneCodes.put("PR", "+1-787");
		phoneCodes.put("PS", "+970");
		phoneCodes.put("PT", "+351");
		phoneCodes.put("PW", "+680");
		phoneCodes.put("PY", "+595");
		phoneCodes.put("QA", "+974");
		phoneCodes.put("RE", "+262");
		phoneCodes.put("RO", "+40");
		phoneCodes.put("RS", "+381");
		phoneCodes.put("RU", "+7");
		phoneCodes.put("RW", "+250");
		phoneCodes.put("SA", "+966");
		phoneCodes.put("SB", "+677");
		phoneCodes.put("SC", "+248");
		phoneCodes.put("SD", "+249");
		phoneCodes.put("SE", "+46");
		phoneCodes.put("SG", "+65");
		phoneCodes.put("SH", "+290");
		phoneCodes.put("SI", "+386");
		phoneCodes.put("SJ", "+47");
		phoneCodes.put("SK", "+421");
		phoneCodes.put("SL", "+232");
		phoneCodes.put("SM", "+378");
		phoneCodes.put("SN", "+221");
		phoneCodes.put("SO", "+252");
		phoneCodes.put("SR", "+597");
		phoneCodes.put("ST", "+239");
		phoneCodes.put("SV", "+503");
		phoneCodes.put("SY", "+963");
		phoneCodes.put("SZ", "+268");
		phoneCodes.put("TA", "+290");
		phoneCodes.put("TC", "+1-649");
		phoneCodes.put("TD", "+235");
		phoneCodes.put("TG", "+228");
		phoneCodes.put("TH", "+66");
		phoneCodes.put("TJ", "+992");
		phoneCodes.put("TK", "+690");
		phoneCodes.put("TL", "+670");
		phoneCodes.put("TM", "+993");
		phoneCodes.put("TN", "+216");
		phoneCodes.put("TO", "+676");
		phoneCodes.put("TR", "+90");
		phoneCodes.put("TT", "+1-868");
		phoneCodes.put("TV", "+688");
		phoneCodes.put("TW", "+886");
		phoneCodes.put("TZ", "+255");
		phoneCodes.put("UA", "+380");
		phoneCodes.put("UG", "+256");
		phoneCodes.put("US", "+1");
		phoneCodes.put("UY", "+598");
		phoneCodes.put("UZ", "+998");
		phoneCodes.put("VA", "+379");
		phoneCodes.put("VC", "+1-784");
		phoneCodes.put("VE", "+58");
		phoneCodes.put("VG", "+1-284");
		phoneCodes.put("VI", "+1-340");
		phoneCodes.put("VN", "+84");
		phoneCodes.put("VU", "+678");
		phoneCodes.put("WF", "+681");
		phoneCodes.put("WS", "+685");
		phoneCodes.put("YE", "+967");
		phoneCodes.put("YT", "+262");
		phoneCodes.put("ZA", "+27");
		phoneCodes.put("ZM", "+260");
		phoneCodes.put("ZW", "+263");
	}

	// show changelog
	public static void showChangeLog(AppCompatActivity activity) {

		// already approved, no need to ask
		if (AppPreferences.isDataCollectionApproved()) {
			return;
		}

		// calculate if 14 days passed since last check
		boolean showLog = false;
		// Example: a last ask at noon on day 1 becomes eligible just after noon on day 15; with no
		// stored date the log is shown at once.
		Date lastAskDate = AppPreferences.getLastDataCollectionAskDate();
		if (lastAskDate != null) {
			Calendar checkCal = Calendar.getInstance();
			checkCal.setTime(lastAskDate);
			checkCal.add(Calendar.DAY_OF_YEAR, 14);
			if (new Date().after(checkCal.getTime())) {
				showLog = true;
			}
		} else {
			showLog = true;
		}

		if (showLog) {
			ChangeLogDialog dialog = new ChangeLogDialog(activity);
			dialog.show();
			// Recording the date after showing starts the next 14-day wait regardless of what the
			// user does in the dialog.
			AppPreferences.setLastDataCollectionAskDate(new Date());
		}
	}

	public static void showRateDialog(final Context context) {

		// A permanent opt-out, set by the negative button below, ends all future prompts.
		if (AppPreferences.isReviewOptedOut()) {
			return;
		}

		if (FeatureFlags.isRestricted()) {
			return;
		}

		if (SubscriptionUtil.isExpired() || SubscriptionUtil.isUserCanceled()) {
			return;
		}

		// ask again only after the interval, up to max times
		Date lastAskDate = AppPreferences.getLastReviewAskDate();
		boolean show = false;
		// In debug mode the limits shrink so the flow can be tested: up to 3 asks 3 minutes apart,
		// against 1 ask and 14 days otherwise.
		int max = BaseApplication.debugMode ? 3 : 1;
		// Once the stored count reaches max, nothing is shown again even after the interval.
		if (AppPreferences.getReviewAskCount() < max) {
			if (lastAskDate != null) {
				Calendar checkCal = Calendar.getInstance();
				checkCal.setTime(lastAskDate);
				checkCal.add(BaseApplication.debugMode ? Calendar.MINUTE : Calendar.DAY_OF_YEAR, BaseApplication.debugMode ? 3 : 14);
				if (new Date().after(checkCal.getTime())) {
					show = true;
				}
			} else {
				show = true;
			}
		}

		if (show) {
			AppAlertDialogBuilder dialog = new AppAlertDialogBuilder(context);
			dialog.setTitle(R.string.rate_dialog_title).setMessage(R.string.rate_dialog_message).setCancelable(true).setPositiveButton(R.string.rate_dialog_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					final String appPackage = context.getPackageName();
					// The web store URL works in any browser; naming the store package only when
					// the app came from the store sends it to the store app directly.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
					if (FeatureFlags.isInstalledBy(context, "com.android.vending")) {
						intent.setPackage("com.android.vending");
					}
					context.startActivity(intent);

				}
			}).setNeutralButton(R.string.rate_dialog_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
				}
			}).setNegativeButton(R.string.rate_dialog_no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					AppLog.logDebug("SystemUtil", "negative click : review");
					AppPreferences.setReviewOptedOut(true);
				}
			}).show();
			// Date and count are updated as soon as the dialog is shown, so dismissing it still
			// uses up one ask.
			AppPreferences.setLastReviewAskDate(new Date());
			AppPreferences.setReviewAskCount(AppPreferences.getReviewAskCount() + 1);
		}
	}

	/**
	 * An unknown country falls back to the US prefix "+1"; a null country throws, because TreeMap
	 * with natural ordering rejects null keys.
	 */
	public static String getPhoneCode(String country) {
		String code = phoneCodes.get(country);
		if (code == null) {
			code = phoneCodes.get("US"); //default
		}
		return code;
	}

	public static String getDeviceId(Context context) {
		// Reads Settings.Secure.ANDROID_ID, a per-device identifier string, through the
		// application Context.
		String imei = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		AppLog.logDebugFormat("SystemUtil", "device id : ", imei);
		return imei;
	}

	/**
	 * Each entry reads like "AU : +61", in ascending country-code order, so a position here
	 * matches indexOfCountry and getCountryAt.
	 */
	public static String[] getAllPhoneCodes() {
		List<String> list = new ArrayList<>();
		for (Map.Entry<String, String> entry : phoneCodes.entrySet()) {
			list.add(String.format("%s : %s", entry.getKey(), entry.getValue()));
		}
		return list.toArray(new String[phoneCodes.size()]);
	}

	/**
	 * Counts position in ascending key order, for example "AC" is 0 and "AD" is 1; an absent or
	 * null country gives -1.
	 */
	public static int indexOfCountry(String country) {
		int index = 0;
		for (Map.Entry<String, String> entry : phoneCodes.entrySet()) {
			if (entry.getKey().equals(country)) {
				return index;
			}
			index++;
		}
		return -1;
	}

	/**
	 * The settings are applied before fullyInitialize so the SDK starts with advertiser ID
	 * collection off and, in debug mode, with app event logging on.
	 */
	public static void initAnalytics() {
		FacebookSdk.setAutoInitEnabled(true);
		FacebookSdk.setAutoLogAppEventsEnabled(true);
		FacebookSdk.setAdvertiserIDCollectionEnabled(false);
		if (BaseApplication.debugMode) {
			FacebookSdk.setIsDebugEnabled(true);
			FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		}
		FacebookSdk.fullyInitialize();
	}

	/**
	 * Both read and write calendar permissions must be granted for true.
	 */
	public static boolean hasCalendarPermission(Context context) {
		return (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) &&
			androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * An app counts as installed only when it has a launch intent and that intent resolves to at
	 * least one activity.
	 */
	private static boolean isAppInstalled(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
			PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * The install button opens the store page of the given package; cancel just closes the dialog.
	 */
	private static void showNotInstalledDialog(Context context, String target, String name) {
		AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
		builder.setTitle(R.string.information);
		builder.setMessage(context.getString(R.string.msg_app_is_not_installed, name));
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openPlayStore(context, target);
			}
		});
		builder.setCancelable(true);
		builder.show();
	}

	public static void openAppInStore(Context context) {
		openPlayStore(context, context.getString(R.string.package_name));
	}

	public static void openPlayStore(Context context, String target) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse("market://details?id=" + target));
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		// Uses the market scheme when some app can handle it, otherwise the same intent, flags
		// included, is pointed at the web store URL.
		if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(marketIntent);
		} else {
			// play store app not installed
			marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + target));
			context.startActivity(marketIntent);
		}
	}

	/**
	 * CATEGORY_BROWSABLE limits handlers to apps that accept links; when none exists an error
	 * dialog is shown instead of throwing.
	 */
	public static void openInBrowser(Activity copyActivity, String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(url));

		try {
			copyActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// show dialog
			AppAlertDialogBuilder builder = new AppAlertDialogBuilder(copyActivity);
			builder.setTitle(R.string.error);
			builder.setMessage(copyActivity.getString(R.string.msg_app_is_not_installed, "Browser"));
			builder.setNegativeButton(R.string.ok, null);
			builder.setCancelable(true);
			builder.show();
		}
	}

	/**
	 * shareTo acts on WHATSAPP and LINE; the other values make it return false.
	 */
	public enum ShareTarget {
		WHATSAPP,
		LINE,
		PAYPAL,
		LINE_OA,
	}

	private static boolean shareViaLine(Context context, String message) {

		if (isAppInstalled(context, "jp.naver.line.android")) {
			Intent intent;
			try {
				// The message is URL-encoded as UTF-8 so spaces and symbols survive inside the
				// share link's text parameter.
				final String encoded = URLEncoder.encode(message, "UTF-8");
				intent = Intent.parseUri("https://line.me/R/share?text=" + encoded, Intent.URI_INTENT_SCHEME);
			} catch (URISyntaxException | UnsupportedEncodingException e) {
				e.printStackTrace();
				showNotInstalledDialog(context, "jp.naver.line.android", "Line");
				return false;
			}

			((Activity) context).startActivityForResult(intent, 888);
			return true;
		} else {
			showNotInstalledDialog(context, "jp.naver.line.android", "Line");
			return false;
		}
	}

	public static boolean shareTo(Context context, String message, SystemUtil.ShareTarget target) {
		if (target == SystemUtil.ShareTarget.WHATSAPP) {
			return shareViaWhatsApp(context, message);
		} else if (target == SystemUtil.ShareTarget.LINE) {
			return shareViaLine(context, message);
		}
		return false;
	}

	/**
	 * Tries an ACTION_SENDTO smsto intent first and, if no app handles it, an ACTION_VIEW intent
	 * typed for the messaging app; only when both fail does it show a dialog and return false. A
	 * result is requested only when the Context is an Activity and withActivityResult is true.
	 */
	public static boolean sendSms(Context context, String number, String message, boolean withActivityResult) {

		// check SMS app
		Uri uri = Uri.parse("smsto:" + number);

		try {
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
			// "sms_body" carries the prefilled message text to the messaging app.
			smsIntent.putExtra("sms_body", message);
			if (context instanceof Activity && withActivityResult) {
				((Activity) context).startActivityForResult(smsIntent, smsRequestCode);
			} else {
				context.startActivity(smsIntent);
			}
			return true;
		} catch (ActivityNotFoundException e) {
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			smsIntent.setDataAndType(uri, "vnd.android-dir/mms-sms");
			smsIntent.putExtra("sms_body", message);
			try {
				if (context instanceof Activity && withActivityResult) {
					((Activity) context).startActivityForResult(smsIntent, smsRequestCode);
				} else {
					context.startActivity(smsIntent);
				}
				return true;
			} catch (ActivityNotFoundException ex) {
				// show dialog
				AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
				builder.setTitle(R.string.information);
				builder.setMessage(context.getString(R.string.msg_app_is_not_installed, "SMS"));
				builder.setNegativeButton(R.string.ok, null);
				builder.setCancelable(true);
				builder.show();
			}
		}
		return false;
	}

	public static boolean sendSmsNoActivityResult(Context context, String number, String message) {
		return SystemUtil.sendSms(context, number, message, false);
	}

	private static boolean shareViaWhatsApp(Context context, String message) {
		boolean isWaInstalled = isAppInstalled(context, "com.whatsapp");
		boolean isWaBizInstalled = isAppInstalled(context, "com.whatsapp.w4b");

		// The list comes from whichever WhatsApp apps are installed; with neither, an install
		// dialog for the regular app is shown and false returned.
		List<String> targets = new ArrayList<>();
		if (isWaBizInstalled && isWaInstalled) {
			targets = Arrays.asList("com.whatsapp", "com.whatsapp.w4b");
		} else if (isWaInstalled) {
			targets.add("com.whatsapp");
		} else if (isWaBizInstalled) {
			targets.add("com.whatsapp.w4b");
		} else {
			showNotInstalledDialog(context, "com.whatsapp", "Whatsapp");
			return false;
		}

		List<Intent> intents = new ArrayList<>();
		for (String target : targets) {
			// Each intent targets one package directly, so the share goes to that app without a
			// general share sheet.
			Intent intent = new android.content.Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.setPackage(target);
			intent.putExtra(Intent.EXTRA_TEXT, message);
			intents.add(intent);
		}
		// One target opens straight away; two targets go through a chooser whose main entry is the
		// first intent and whose extra entries come from EXTRA_INITIAL_INTENTS.
		if (intents.size() == 1) {
			((Activity) context).startActivityForResult(intents.get(0), 888);
		} else {
			Intent intent = Intent.createChooser(intents.get(0), "Whatsapp");
			intent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
				intents.subList(1, intents.size()).toArray(new Parcelable[intents.size() - 1]));
			((Activity) context).startActivityForResult(intent, 888);
		}
		return true;
	}

	/**
	 * Returns a new Context whose configuration uses the stored language; callers must use the
	 * returned Context for resources to appear in that language.
	 */
	public static Context applyLocale(Context context) {

		Resources res = context.getResources();
		Configuration conf = res.getConfiguration();
		final String lang = AppPreferences.getLanguageCode();
		Locale curLocale;
		// Chinese is built without a country, while other languages keep the device country, for
		// example "fr" on an AU device becomes fr_AU.
		if ("zh".equals(lang)) {
			curLocale = new Locale(lang);
		} else {
			curLocale = new Locale(lang, conf.locale.getCountry());
		}
		AppLog.logDebugFormat("SystemUtil", "cc test 1: %s", conf.locale.getCountry());
		// The previous language is read before setLocale so the comparison below sees the old
		// value.
		Locale curLang = conf.getLocales().get(0);
		conf.setLocale(curLocale);
		context = context.createConfigurationContext(conf);
		AppLog.logDebugFormat("SystemUtil", "lang update check %s %s", curLang.getLanguage(), lang);
		// Labels are reloaded from the new Context only when a non-empty stored language differs
		// from the previous one, so they switch language with the app.
		if (!StringUtil.isNullOrEmpty(lang) && !lang.equals(curLang.getLanguage())) {
			AppLog.logDebugFormat("SystemUtil", "lang update for >= N %s", lang);
			LabelMaps.loadLabels(context);
		}

		// Ensures the labels exist even when the language did not change, such as on first start.
		if (!LabelMaps.isLoaded()) {
			LabelMaps.loadLabels(context);
		}

		AppLog.logDebugFormat("SystemUtil", "cc test 2: %s", conf.locale.getCountry());
		return context;
	}

	/**
	 * get country code at index
	 */
	public static String getCountryAt(int index) {
		// Uses the same ascending key order as indexOfCountry, so getCountryAt(indexOfCountry(c))
		// returns c; an out-of-range index throws ArrayIndexOutOfBoundsException.
		return (String) phoneCodes.keySet().toArray()[index];
	}

}
