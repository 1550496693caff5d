/*
 * Holds two lookup tables of display labels, one keyed by numeric code strings and one by string
 * resource id, both filled by loadLabels from whichever Context it is given. A lookup before
 * loadLabels has run fails because the maps are still null, so isLoaded lets callers load first.
 * Calling loadLabels again with a Context in another language replaces both maps.
 */
package app.util;

import android.content.Context;

import au.com.alrirex.R;

import java.util.HashMap;
import java.util.Map;

public class LabelMaps {

	private static Map<Integer, String> resIdLabels;
	private static Map<String, String> codeLabels;

	/**
	 * Builds fresh maps rather than clearing the old ones, so a lookup never sees a half-filled
	 * table from an earlier load.
	 */
	public static void loadLabels(Context context) {
		codeLabels = new HashMap<>();
		codeLabels.put("11", context.getString(R.string.female));
		codeLabels.put("12", context.getString(R.string.male));
		codeLabels.put("10", context.getString(R.string.unknown));
		codeLabels.put("10", context.getString(R.string.any));
		codeLabels.put("11", context.getString(R.string.ladies));
		codeLabels.put("12", context.getString(R.string.mens));

		// labels keyed by resource id
		resIdLabels = new HashMap<>();
		resIdLabels.put(R.string.walk_in, context.getString(R.string.walk_in));
		resIdLabels.put(R.string.kennel, context.getString(R.string.kennel));
		resIdLabels.put(R.string.non_named, context.getString(R.string.non_named));
	}

	/**
	 * Returns null for any resource id not put by loadLabels.
	 */
	public static String getLabelById(int resId) {
		return resIdLabels.get(resId);
	}

	/**
	 * Returns null for any code not put by loadLabels.
	 */
	public static String getLabelByCode(String code) {
		return codeLabels.get(code);
	}

	public static boolean isLoaded() {
		if ((resIdLabels == null) || (codeLabels == null)) {
			return false;
		}
		return true;
	}
}
