package au.com.alrirex.activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import billing.BillingSetupListener;
import billing.PurchaseHistoryCallback;

class RestoreBillingListener implements BillingSetupListener {

    final MenuActivity activity;
    final BillingClient billingClient;

    @Override
    public void onBillingSetupFinished(BillingResult res) {
        // start query purchase
        if (res.b() == 0) {
            PurchaseHistoryCallback responseListener = new PurchaseHistoryListener(this);
            billingClient.g("subs", responseListener);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    RestoreBillingListener(MenuActivity act, BillingClient bc) {
        activity = act;
        billingClient = bc;
    }
}
