/*
 * Reads the application's package name and manifest meta-data bundle once, at construction,
 * through the application context. It then answers string lookups with a default supplied by the
 * caller.
 */
package app.capture.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

class AppMetadata {

	private final String packageName;

	private final Bundle metaData;

	AppMetadata(Context context) {
		Context applicationContext = context.getApplicationContext();
		packageName = applicationContext.getPackageName();
		try {
			// Without GET_META_DATA the returned metaData is not filled in. NameNotFoundException
			// is checked, so it is rethrown wrapped in an unchecked exception.
			metaData = applicationContext.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA
            ).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	String getPackageName() {
		return packageName;
	}

	String getMetaString(String key, String default_) {
		// metaData is null when the manifest declares none, and then the default is returned for
		// every key.
		return metaData != null ? metaData.getString(key, default_) : default_;
	}

}
