package security;

import java.io.File;

/** Tells whether the device looks rooted: an su binary on one of the usual paths. */
public class RootDetector {

	private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
			"/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"};

	public static boolean isRooted() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) return true;
		}
		return false;
	}
}
