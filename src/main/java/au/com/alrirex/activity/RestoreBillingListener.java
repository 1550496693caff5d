/*
 * Receives the billing connection result for a restore started by MenuActivity and, on success,
 * queries subscription purchase history and passes the results to PurchaseHistoryListener.
 */
package au.com.alrirex.activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

class RestoreBillingListener implements BillingClientStateListener {

    /**
     * PurchaseHistoryListener and PurchaseRestoredCallback read both fields to reach the activity
     * and the same connected client.
     */
    final MenuActivity activity;
    final BillingClient billingClient;

    @Override
    public void onBillingSetupFinished(BillingResult res) {
        // start query purchase
        if (res.getResponseCode() == 0) {
            // Continues only on response code 0 (OK); any other result ends the restore without
            // notice.
            PurchaseHistoryResponseListener responseListener = new PurchaseHistoryListener(this);
            billingClient.queryPurchaseHistoryAsync("subs", responseListener);
        }
    }

    /**
     * A lost connection is ignored and not retried; the next restore builds a new client.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }

    RestoreBillingListener(MenuActivity act, BillingClient bc) {
        activity = act;
        billingClient = bc;
    }
}
