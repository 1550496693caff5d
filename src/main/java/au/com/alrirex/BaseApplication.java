/*
 * Sets up shared process-wide state when the app starts: the debug flag, storage paths, fonts, the
 * preference store and the database handle, all kept in static fields that other code reads.
 * onCreate then upgrades stored settings according to the recorded version, creates the data
 * folders and starts two repeating background jobs. One job uploads local data to the linked cloud
 * account when it has changed. The other pushes booking changes online. The upload job reads the
 * static syncRunning and backupRunning flags on every run. Each start method cancels its previous
 * job first, so calling it again replaces the job rather than adding a second one.
 */
package au.com.alrirex;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import au.com.alrirex.util.AutoBookingReminderReceiver;

import app.capture.lifecycle.ScannerManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevo.merchant.reader.api.SumUpState;

import common.ListUtil;

import startup.Bootstrap;

import app.cloud.DropboxUtil;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.DbMgr;
import app.dao.DbUtil;

import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.BackupMetadata;
import app.util.ConnectivityCheck;
import app.util.DataChangeNotifier;
import app.util.DataSyncExecutor;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.AppLog;
import app.util.StringUtil;
import app.util.SubscriptionUtil;
import app.util.SystemUtil;

import database.DatabaseHelper;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BaseApplication extends Application {

	private static final String TAG = "BaseApplication";

	public static Bitmap drawing1Bitmap;
	public static Bitmap drawing2Bitmap;
	public static String appBasePath;
	public static String exportPath;
	public static String backupPath;
	public static Typeface typewriterFont;
	public static Typeface georgiaFont;
	public static Typeface courierFont;
	public static Typeface iconFont;
	public static float scaleFactor;
	public static boolean isLandscape;
	/**
	 * Read by the upload timer task on every run; while this or backupRunning is true, that run
	 * does no upload.
	 */
	public static boolean syncRunning; // blocks auto upload while set
	public static boolean backupRunning;
	/**
	 * Set in onCreate from the manifest's debuggable flag. Besides logging, it shortens the
	 * booking reflect period to 2 minutes and lets reflection run without a purchase.
	 */
	public static boolean debugMode;
	public static int screenHeight;
	public static int screenWidth;
	public static String packageName;

	/**
	 * A value of 0 means no image sync is running; otherwise it holds the start time in epoch
	 * milliseconds.
	 */
	private static long imageSyncStartTime;
	/**
	 * Assigned in onCreate. Until then it is null, and getAppContext would throw a
	 * NullPointerException.
	 */
	private static Application instance;

	/**
	 * Replaced on every startAutoUpload. A cancelled java.util.Timer cannot schedule again, so a
	 * new one is always built.
	 */
	Timer uploadTimer;
	/**
	 * Handle to the repeating booking-reflect task, kept so that cancelOnlineBookingReflect can
	 * stop it.
	 */
	ScheduledFuture reflectFuture;

	// create data folder
	public void createDataDirectories() {
		AppLog.logDebug(TAG, "creating directory to use");
		// The first three folders use mkdirs, which also creates missing parents. The last four
		// use mkdir, which creates only the final level and fails silently if its parent does not
		// exist.
		File dataDir = new File(AppConstants.filesDir);
		File customer = new File(AppConstants.customerDir);
		File catalog = new File(AppConstants.catalogDir);
		File drawing = new File(AppConstants.drawingDir);
		File goods = new File(AppConstants.goodsDir);
		File expense = new File(AppConstants.expenseDir);
		File etc = new File(AppConstants.etcDir);

		if(!dataDir.exists()){
			AppLog.logDebug(TAG, "creating app data base folder... : " + dataDir.getPath());
			// Logs only the boolean result of mkdirs for the base folder; failures for the other
			// folders are not reported.
			AppLog.logDebug(TAG, new Boolean(dataDir.mkdirs()).toString());
		}

		if(!customer.exists()){
			AppLog.logDebug(TAG, "creating photo save folder... : " + customer.getPath());
			customer.mkdirs();
		}
		if(!catalog.exists()){
			catalog.mkdirs();
		}
		if(!drawing.exists()){
			drawing.mkdir();
		}
		if(!goods.exists()){
			goods.mkdir();
		}
		if(!expense.exists()){
			expense.mkdir();
		}
		if(!etc.exists()){
			etc.mkdir();
		}
	}

	public static boolean isDebuggable(Context context) {
		boolean debuggable = false;

		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
			// Tests the debuggable bit in the flags bitmask. Any nonzero result of the AND means
			// the bit is set. If the package lookup fails, the method returns false.
			debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (PackageManager.NameNotFoundException e) {
			/* debuggable variable will remain false */
		}

		return debuggable;
	}

	public static void setImageSyncInProgress(boolean inProgress) {
		if (inProgress) {
			imageSyncStartTime = System.currentTimeMillis();
		} else {
			// Clearing to 0 is what isImageSyncInProgress reads as "not running".
			imageSyncStartTime = 0;
		}
	}

	public void cancelAutoUpload() {
		AppLog.logDebug(TAG, "canceling auto data upload");
		// The timer stays null until startAutoUpload has run with both upload preferences enabled.
		if (uploadTimer != null) {
			uploadTimer.cancel();
		}
	}

	public void cancelOnlineBookingReflect() {
		AppLog.logDebug(TAG, "canceling online booking schedule reflect");
		if (reflectFuture != null) {
			if (!reflectFuture.isCancelled()) {
				// Passing false lets a run already in progress finish; only later runs are
				// prevented.
				reflectFuture.cancel(false);
			}
		}
	}

	// migrate the stored preference values of older versions
	public void migrateStoredSettings() {
		// check first launch to calc the tax include/exclude flg
		if (AppPreferences.getVersionHistoryChecked() == 0) {
			// A recorded version of 0 is treated as a fresh install, so only this block of
			// defaults applies. Every later block needs a nonzero recorded version below its own
			// number. For example, a recorded 300 runs the 422, 428, 430, 597 and 620 blocks and
			// skips the 226 and 251 blocks.
			String country = Locale.getDefault().getCountry();
			// Prices default to tax-exclusive only for the US and CA country codes. For example, a
			// device in AU gets inclusive = true.
			boolean isTaxInclusive = !ListUtil.contains(new String[]{"US","CA"}, country);
			AppLog.logDebugFormat(TAG, "setting default tax incl/excl : %s incl? %b", country, isTaxInclusive);
			AppPreferences.setTaxInclusiveFlg(isTaxInclusive);
			AppPreferences.setSendConfirmationMessage(true);
		}

		String lang = Locale.getDefault().getLanguage();

		if(AppPreferences.getVersionHistoryChecked() != 0 && AppPreferences.getVersionHistoryChecked() < 226){
			AppPreferences.setLanguageCode(lang);
		}

		// copy the open/close time to each day of the week
		if(AppPreferences.getVersionHistoryChecked() != 0 && AppPreferences.getVersionHistoryChecked() < 251) {
			// Copies the single legacy open/close time to each of days 1 through 7. Each key is
			// checked on its own, so if only one exists, only that one is copied.
			for(int i = 1; i <= 7; i++) {
				if(AppPreferences.hasPref("open.time")) {
					AppPreferences.setOpenTimeForDay(AppPreferences.parseTime(AppPreferences.getStringPref("open.time")), i);
				}
				if(AppPreferences.hasPref("close.time")) {
					AppPreferences.setCloseTimeForDay(AppPreferences.parseTime(AppPreferences.getStringPref("close.time")), i);
				}
			}
		}

		// message template migration. Skipped if an object replacement char exists
		if(AppPreferences.getVersionHistoryChecked() != 0 && AppPreferences.getVersionHistoryChecked() < 422) {
			AppLog.logDebug(TAG, "ver < 422 : message template migration");

			// Rebuilds the default body that older versions generated, with img tags as
			// placeholders. Any stored header and footer can then be wrapped around it to form one
			// full body under the new template format. The stylist line is added only when there
			// is more than one stylist.
			StringBuffer defaultBodyTemplateOld = new StringBuffer();
			defaultBodyTemplateOld.append(getString(R.string.client))
					.append(" : ").append("<img src=\"Customer\">");

			if(AppPreferences.getLanguageCode().equals("ja")){
				defaultBodyTemplateOld.append(" ").append("\u69d8");
			}
			if(FeatureFlags.isPetFeatureEnabled()) {
				defaultBodyTemplateOld.append("(").append("<img src=\"Pet\">").append(")");
			}
			defaultBodyTemplateOld.append("\n");
			defaultBodyTemplateOld.append(getString(R.string.date))
				.append(" : ").append("<img src=\"Date\">").append("\n");
			defaultBodyTemplateOld.append(getString(R.string.time))
				.append(" : ").append("<img src=\"Time\">").append("\n");
			if(EntityCache.getStylists().size() > 1){
				defaultBodyTemplateOld.append(getString(R.string.stylist)).append(" : ").append("<img src=\"Stylist\">").append("\n");
			}
			defaultBodyTemplateOld.append(getString(R.string.service)).append(" : ").append("<img src=\"ServiceMenu\">").append("\n");

			// header/footer template format for reminder
			if(!StringUtil.isNullOrEmpty(AppPreferences.getTemplateReminderHeader())
					|| !StringUtil.isNullOrEmpty(AppPreferences.getTemplateReminderFooter())) {
				StringBuffer reminderBody = new StringBuffer();
				if(!StringUtil.isNullOrEmpty(AppPreferences.getTemplateReminderHeader())) {
					reminderBody.append(AppPreferences.getTemplateReminderHeader()).append("\n");
				}
				reminderBody.append(defaultBodyTemplateOld);
				if(!StringUtil.isNullOrEmpty(AppPreferences.getTemplateReminderFooter())) {
					reminderBody.append(AppPreferences.getTemplateReminderFooter()).append("\n");
				}
				// If the combined text contains an object replacement character, it is only logged
				// to Crashlytics and no template is overwritten.
				if(StringUtil.containsObjectReplacement(reminderBody.toString())){
					AppLog.logCrashlyticsMessage(TAG, String.format("reminder migration -> object replacement char exists : %s", reminderBody.toString()));
				}else{
					AppPreferences.setTemplateReminderOthersBody1(reminderBody.toString());
					AppPreferences.setTemplateReminderSmsBody1(reminderBody.toString());
				}
			}

			// header/footer template format for confirmation
			if(!StringUtil.isNullOrEmpty(AppPreferences.getConfirmationMessageHeader())
					|| !StringUtil.isNullOrEmpty(AppPreferences.getConfirmationMessageFooter())) {
				// Follows the same wrap-and-check steps as the reminder block above, but applies
				// them to the confirmation header, footer and templates.
				StringBuffer confirmBody = new StringBuffer();
				if(!StringUtil.isNullOrEmpty(AppPreferences.getConfirmationMessageHeader())) {
					confirmBody.append(AppPreferences.getConfirmationMessageHeader()).append("\n");
				}
				confirmBody.append(defaultBodyTemplateOld);
				if(!StringUtil.isNullOrEmpty(AppPreferences.getConfirmationMessageFooter())) {
					confirmBody.append(AppPreferences.getConfirmationMessageFooter()).append("\n");
				}
				if(StringUtil.containsObjectReplacement(confirmBody.toString())){
					AppLog.logCrashlyticsMessage(TAG, String.format("conf migration -> object replacement char exists : %s", confirmBody.toString()));
				}else {
					AppPreferences.setTemplateConfirmationOthersBody1(confirmBody.toString());
					AppPreferences.setTemplateConfirmationSmsBody1(confirmBody.toString());
				}
			}
		}

		// for pin code migration
		if(AppPreferences.getVersionHistoryChecked() != 0 && AppPreferences.getVersionHistoryChecked() < 428) {
			int pinMode = AppConstants.authMethodNone;
			// Any stored admin password other than the literal "0000" selects password
			// authentication; otherwise no authentication is set.
			if (!"0000".equals(AppPreferences.getAdminPassword())) {
				pinMode = AppConstants.authMethodPassword;
			}
			AppPreferences.setSecurityAuthMethod(pinMode);
		}

		// for edit date migration
		if(AppPreferences.getVersionHistoryChecked() != 0 && AppPreferences.getVersionHistoryChecked() < 430) {
			// Copies the value read by getSecdDate into setEdDate.
			AppPreferences.setEdDate(AppPreferences.getSecdDate());
		}

		// for receipt epos migration
		if(AppPreferences.getVersionHistoryChecked() != 0 && AppPreferences.getVersionHistoryChecked() < 597) {
			// An address without a "BT" or "TCP" prefix gets one based on the connection type: 0
			// gives "TCP:", anything else gives "BT:". For example, "X" with type 0 becomes
			// "TCP:X", and the printer type becomes 0. Otherwise the other receipt printer
			// address, if set, is copied unchanged and the printer type becomes 1.
			String address = AppPreferences.getReceiptEposPrinterAddress();
			if(!StringUtil.isNullOrEmpty(address) && !address.startsWith("BT") && !address.startsWith("TCP")){
				if(AppPreferences.getReceiptPrinterConnectionType() == 0){
					AppPreferences.setReceiptPrinterTarget("TCP:" + address);
				}else{
					AppPreferences.setReceiptPrinterTarget("BT:" + address);
				}
				AppPreferences.setReceiptPrinterType(0);
			}else if(!StringUtil.isNullOrEmpty(AppPreferences.getReceiptPrinterAddress())){
				AppPreferences.setReceiptPrinterTarget(AppPreferences.getReceiptPrinterAddress());
				AppPreferences.setReceiptPrinterType(1);
			}
		}

		// for schedule color
		if(AppPreferences.getVersionHistoryChecked() != 0 && AppPreferences.getVersionHistoryChecked() < 620) {
			AppPreferences.migrateScheduleColors();
		}
	}

	public void startAutoUpload() {
		// Cancelling first means repeated calls never leave two upload timers running.
		cancelAutoUpload();
		AppLog.logDebugFormat(TAG, "multiDeviceSync %b  autoUpload %b",
				AppPreferences.isUseMultiDeviceSync(), AppPreferences.isAutoDataUploadForSyncFlg());
		if(AppPreferences.isUseMultiDeviceSync() && AppPreferences.isAutoDataUploadForSyncFlg()){
			try {
				AppLog.logDebugFormat(TAG, "starting the timer : interval : %d", AppPreferences.getAutoDataUploadForSyncIntervalMins());
				// Fetched once at scheduling time; the task uses its versionCode for logging and
				// its versionName for the upload.
				final PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
				uploadTimer = new Timer(true); // daemon thread to stop when app quits
				// minutes to millis
				long interval = AppPreferences.getAutoDataUploadForSyncIntervalMins() * 60 * 1000;
				uploadTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// The database file's last-modified time serves as the change marker. It
						// is compared with the last recorded upload time and with the online
						// timestamp.
						File dbFile = new File(AppConstants.databasePath);
						long localDbTstamp = dbFile.lastModified();
						// The preferences are checked again on each run, because they may have
						// changed since the timer was scheduled.
						if(AppPreferences.isUseMultiDeviceSync()
								&& AppPreferences.isAutoDataUploadForSyncFlg()
								&& localDbTstamp > AppPreferences.getAutoDataUploadForSyncLastUploadTime() // auto upload only if there is a change
								&& ConnectivityCheck.isConnected(BaseApplication.this)
								&& !BaseApplication.syncRunning // to prevent auto upload while an operation is running
								&& !BaseApplication.backupRunning // to prevent auto upload during backup
								&& DropboxUtil.isLinked()){
							// get online data info
							BackupMetadata metadata = DataSyncExecutor.fetchSyncProperties();
							int onlineCustomerCount = 0;
							int onlineBookingCount = 0;
							int onlineDbVerCode = 0;
							long onlineDbTstamp = 0;
							boolean onlineTimestampSec = false;
							// With no metadata, every online value stays 0. The local file then
							// counts as newer, and version 0 is passed to the importability check.
							if (metadata != null) {
								onlineCustomerCount = metadata.getCustomerCount();
								onlineBookingCount = metadata.getBookingCount();
								onlineDbVerCode = metadata.getAppVersionCode();
								onlineDbTstamp = metadata.getDbTimestamp();
								onlineTimestampSec = metadata.isTimestampInSeconds();
								AppLog.logDebugFormat(TAG, "DB : local:%d online:%d  Ver local:%d online:%d", localDbTstamp, onlineDbTstamp, pkgInfo.versionCode, onlineDbVerCode);
							}
							// check local db timestamp is newer than online db
							if(localDbTstamp > onlineDbTstamp ){ // if local is newer
								// check version compatibility
								if(DataSyncExecutor.isOnlineDataImportable(getApplicationContext(), onlineTimestampSec, onlineDbVerCode)){ // check version equivalency
									// Skips the upload when the online copy has more than 20 more
									// customers or bookings than the local one. For example, 150
									// online against 125 local gives 25, so nothing is uploaded.
									if((onlineCustomerCount - CustomerMgr.count() > 20 // check compatibility of customer/booking count
											|| (onlineBookingCount - BookingMgr.getBookingCount()) > 20)){
										// skip upload
										AppLog.logDebug(TAG, "auto upload not executed");
										return;
									}
									try {
										// Exceptions from the upload are discarded; the next run
										// checks the conditions again.
										DataSyncExecutor.uploadData(AppPreferences.getDeviceNameForSync(), pkgInfo.versionName);
									} catch (Exception ignore) {
									}
									return;
								}
							}
							// Reached when the online copy is as new as or newer than the local
							// one, or is judged not importable.
							AppLog.logDebug(TAG, "auto upload not executed");
						}
					};
				}, interval, interval);
			} catch(Exception e) {
				if(BaseApplication.debugMode){e.printStackTrace();}
			}
		}
	}

	public void scheduleOnlineBookingReflect() {
		// Like startAutoUpload, this cancels the previous task so that only one reflect schedule
		// is active.
		cancelOnlineBookingReflect();
		AppLog.logDebugFormat(TAG, "reflectScheduleToOnlineBooking? %b", AppPreferences.isOnlineBookingReflectBookingStatus());
		if(AppPreferences.isOnlineBookingReflectBookingStatus() &&
				!StringUtil.isNullOrEmpty(AppPreferences.getOnlineBookingAccountName())){
			try {
				// Each call creates a new executor; the task is tracked only through
				// reflectFuture.
				ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(3);
				Runnable reflectRunnable = new Runnable() {
					public void run() {
						// Element 0 is the latest booking update as a Date and element 1 is the
						// record count as an Integer; the casts below rely on this order.
						Object[] props = BookingMgr.getLastUpdateAndCount();
						Date dbLastUpdate = (Date)props[0];
						int dbRecordCount = (Integer)props[1];
						Date lastReflectionTstamp = AppPreferences.getOnlineBookingLastReflectBookingTstamp();
						AppLog.logDebugFormat(TAG, "reflect schedule to online booking : run ? lastRcdCnt:dbRcdCnt -> %d:%d lastTstamp:dbTstamp -> %s:%s",
								AppPreferences.getOnlineBookingLastReflectBookingCount(), dbRecordCount,
								DbUtil.formatTimestamp(AppPreferences.getOnlineBookingLastReflectBookingTstamp()), DbUtil.formatTimestamp(dbLastUpdate));
						// Reflects when the app is purchased (or in debug mode), online, and
						// either the record count differs from the last reflected count, no
						// reflection has happened yet while an update exists, or the latest update
						// is newer than the last reflection. For example, a deletion that lowers
						// the count from 40 to 39 triggers a push even if the timestamp did not
						// move.
						if((SubscriptionUtil.isPurchased() || debugMode) &&
								( dbRecordCount != AppPreferences.getOnlineBookingLastReflectBookingCount()
								|| (lastReflectionTstamp == null && dbLastUpdate != null)
								|| (lastReflectionTstamp != null && dbLastUpdate != null && dbLastUpdate.after(lastReflectionTstamp))
								) && ConnectivityCheck.isConnected(BaseApplication.this)) { // check online connection
							AppLog.logDebug(TAG, "reflecting the data,,,");
							DataChangeNotifier.reflectSchedule(AppPreferences.getOnlineBookingAccountName());
							// The timestamp and count are saved only after reflectSchedule
							// returns, and they become the baseline for the next comparison.
							AppPreferences.setOnlineBookingLastReflectBookingTstamp(dbLastUpdate);
							AppPreferences.setOnlineBookingLastReflectBookingCount(dbRecordCount);
						}else{
							AppLog.logDebug(TAG, "no need to reflect");
						}
					}
				};
				// The first run starts immediately. Later runs follow every 2 minutes in debug
				// mode, otherwise every 15 minutes.
				reflectFuture = scheduler.scheduleAtFixedRate(reflectRunnable, 0, debugMode?2:15, TimeUnit.MINUTES);
			}catch(Exception e) {
				if(BaseApplication.debugMode){e.printStackTrace();}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first: getAppContext, used for the icon font below, depends on instance being
		// set.
		instance = this;

		debugMode = isDebuggable(this);
		AppLog.logDebug(TAG, "onCreate");
		// Crash collection is turned off for debuggable builds, so debugMode must be computed
		// before this line.
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!debugMode);

		packageName = getPackageName();
		appBasePath = getApplicationInfo().dataDir;
		AppLog.logDebugFormat(TAG, "APP_BASE_PATH : %s", appBasePath);
		exportPath = this.getCacheDir() + "/export";
		backupPath = this.getCacheDir() + "/backup";

		try {
			// Each text font falls back to Typeface.DEFAULT if its asset fails to load.
			georgiaFont = Typeface.createFromAsset(this.getAssets(), "georgia.ttf");
		} catch (Exception e) {
			e.printStackTrace();
			georgiaFont = Typeface.DEFAULT;
		}
		try {
			typewriterFont = Typeface.createFromAsset(this.getAssets(), "american_typewriter_regular.ttf");
		} catch (Exception e) {
			e.printStackTrace();
			typewriterFont = Typeface.DEFAULT;
		}
		try {
			courierFont = Typeface.createFromAsset(this.getAssets(), "courier.ttf");
		} catch (Exception e) {
			e.printStackTrace();
			courierFont = Typeface.DEFAULT;
		}
		iconFont = Typeface.createFromAsset(getAppContext().getAssets(), "fontawesome-webfont.ttf");
		// Preferences must be initialised before any AppPreferences read below, including the
		// data-collection and scanner checks.
		initConfig(); // init app config
		if(AppPreferences.isDataCollectionApproved()) {
			AppLog.logDebug(TAG, "data collection allowed. Initializing crashlytics");
			SystemUtil.initAnalytics();
		}
		if(AppPreferences.isSocketMobileCaptureEnabled()){
			ScannerManager.getInstance(getApplicationContext()).setEnabled(false).start();
		}
		// The database is opened before the migration and before the two background jobs, which
		// query it.
		DbMgr.setDatabase(new DatabaseHelper(this).getWritableDatabase());
		AppLog.logDebugFormat(TAG, "db path : %s", DbMgr.database.getPath());
		migrateStoredSettings();
		createDataDirectories();
		startAutoUpload(); // start upload timer
		scheduleOnlineBookingReflect();
		// The reminder alarm is set only in the non-free version and only when the reminder mode
		// is 1 or 2.
		if (!FeatureFlags.isFreeVersion()
				&& (AppPreferences.getAutoReminderMode() == 2
				|| AppPreferences.getAutoReminderMode() == 1)) {
			AutoBookingReminderReceiver.scheduleNextAlarm(this); // set alarm for reminder message
		}
		SumUpState.init(this);

		Bootstrap.start(this, true);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// On Android, onTerminate is called only in emulated process environments, not on
		// production devices.
		DbMgr.close();
	}

	public static Application getApplicationInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return getApplicationInstance().getApplicationContext();
	}

	public static boolean isImageSyncInProgress() {
		// True only while a start time is set and less than 24 hours old. For example, a sync
		// started at time T reports true until T + 86,400,000 ms, and false after that even if it
		// was never cleared.
		return imageSyncStartTime != 0 && (imageSyncStartTime + 1000 * 60 * 60 * 24 >= System.currentTimeMillis());
	}

	public void initConfig() {
		AppPreferences.initPreferences(this);
	}

}
