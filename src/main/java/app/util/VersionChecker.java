/*
 * Compares the installed app's version code with the minimum and recommended codes fetched from
 * the server to decide whether an update is required or recommended. It also records when the last
 * check ran, so isVersionCheckDue can report a check more than a week old.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import au.com.alrirex.db.entity.VersionInfo;

import java.util.Date;

public class VersionChecker {
	
	// returns 0 : up to date, 1 : update recommended, 2 : update required
	public static int checkAppVersion(Context context) {	
		VersionInfo vi = WebServiceClient.fetchServerInfo();
		// Stamped before the result is known, so a failed fetch also counts as a check.
		AppPreferences.setLastVersionCheckDate(new Date()); // reset date 

		if(vi == null) {
			return 0;
		}
		
		int must = vi.getMustVersion();
		int recommend = vi.getRecommendVersion();
		
		// A value of 0 means unset on the server side.
		if(must == 0 && recommend == 0) {
			DebugLog.logDebug("VersionCheckUtil", "must, recommend both 0 (not set)");
			return 0;
		}
		
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
		int versionCode = info.versionCode;
		
		// Example: must 120, recommend 130 and version code 125 skip this branch and return 1
		// below.
		if(must != 0 && versionCode < must) {
			DebugLog.logDebug("VersionCheckUtil", "orlder than must : " + must + " : " + versionCode);
			// Clearing the date makes isVersionCheckDue true on the next call, so a required
			// update is checked again every time.
			AppPreferences.setLastVersionCheckDate(null); // clear last check date
			return 2;
		}
		
		if(recommend != 0 && versionCode < recommend) {
			DebugLog.logDebug("VersionCheckUtil", "orlder than recommend : " + recommend + " : " + versionCode);
			return 1;
		}

		DebugLog.logDebug("VersionCheckUtil", "version is OK : " + versionCode);
		return 0;
	}
	
	public static boolean isVersionCheckDue() {
		Date lastDate = AppPreferences.getLastVersionCheckDate();
		
		// if last date is null
		if(lastDate == null) return true;
		
		Date current = new Date();
		// This is 604,800,000 ms, which fits in an int. A gap of exactly one week is not yet due.
		long oneWeek = 7 * 24 * 3600 * 1000; // 7 days
		
		if(current.getTime() - lastDate.getTime() > oneWeek) {
			return true;
		}
		
		DebugLog.logDebug("VersionCheckUtil", "no need to check version");
		return false;
	}
}
