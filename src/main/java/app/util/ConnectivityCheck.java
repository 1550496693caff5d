/*
 * Reports whether the device has network access, for the active network or for one connection
 * type, and can warn the user when there is none.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

public class ConnectivityCheck {

	private static boolean isNetworkTypeConnected(Context context, int type) {
		final ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = null;
		boolean connected = false;
		netInfo = connMgr.getNetworkInfo(type);
		// A connection still being set up counts as connected; a null result for an unsupported
		// type counts as not connected.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			connected = true;
		}
		DebugLog.logDebugFormat("NetworkUtil", "connected? type %d %b", type, connected);
		return connected;
	}

	public static boolean checkActiveNetwork(Context context, boolean showAlert) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Unlike the per-type check, this needs a fully connected active network; having no active
		// network at all gives null here.
		if (ni != null && ni.isConnected()) {
			DebugLog.logDebug("NetworkUtil",
					"State : " + ni.getState().toString() + " Type Name : " + ni.getTypeName());
			return true;
		}
		DebugLog.logDebug("NetworkUtil", "NO active network detected.");
		if (showAlert) {
			// Activities derived from BaseActivity show the message through their own error
			// display; any other context gets a short toast.
			if (context instanceof BaseActivity) {
				((BaseActivity) context).showErrorRes(R.string.msg_no_network_connection_found);
			} else {
				Toast.makeText(context, R.string.msg_no_network_connection_found, Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	public static boolean isWifiConnected(Context context) {
		return isNetworkTypeConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isOnline(Context context) {
		return checkActiveNetwork(context, false);
	}

	public static boolean isConnected(Context context) {
		return isOnline(context);
	}

	public static boolean isConnected(Context context, boolean showAlert) {
		return checkActiveNetwork(context, showAlert);
	}

	public static boolean checkConnectivity(Context context, boolean showAlert) {
		return checkActiveNetwork(context, showAlert);
	}

	public static boolean isNetworkAvailable(Context context) {
		return isOnline(context);
	}

	public static boolean isWifiAvailable(Context context) {
		return isWifiConnected(context);
	}

}
