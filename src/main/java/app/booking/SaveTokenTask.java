/*
 * Links this device to an account using the messaging token and the status from TokenListener,
 * which is either the verified PIN or "existing". On success it downloads the salon info and then
 * stores the account name on the UI thread. In every case the three salon fields are reloaded from
 * preferences and closeActivity refreshes the buttons.
 */
package app.booking;

import android.os.AsyncTask;

import au.com.alrirex.R;

import app.util.AppPreferences;
import app.util.DataChangeNotifier;
import app.util.SystemUtil;

/**
 * save token to online booking web site
 *
 */
class SaveTokenTask extends AsyncTask<Void, Void, Boolean> {
    final TokenListener listener;
    final String token;

    SaveTokenTask(TokenListener listener, String token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The device id is read on the background thread through the listener's fragment and its
        // activity.
        boolean result = DataChangeNotifier.connectDeviceWithPin(this.token, listener.username, SystemUtil.getDeviceId(listener.fragment.getActivity()), listener.status);
        if (result) {
            DataChangeNotifier.downloadSalonInfo(listener.username);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result == true) {
            // The name is stored before closeActivity, so the account controls are enabled when
            // the buttons refresh.
            AppPreferences.setOnlineBookingAccountName(listener.username);
            listener.fragment.setTitleResource(R.string.msg_online_booking_web_setup_complete);
        } else {
            listener.fragment.showMessageResource(R.string.error);
        }

        listener.fragment.salonNameInput.setText(AppPreferences.getOnlineBookingSalonName());
        listener.fragment.telInput.setText(AppPreferences.getOnlineBookingSalonTel());
        listener.fragment.emailInput.setText(AppPreferences.getOnlineBookingSalonEmail());

        listener.fragment.closeActivity();
    }
}
