/*
 * Completes a verified restore: it acknowledges the purchase through the billing client that ran
 * the restore, then refreshes the activity's license line.
 */
package au.com.alrirex.activity;

import au.com.alrirex.db.entity.Subscription;

import com.android.billingclient.api.Purchase;

import app.util.PurchaseVerifyTask;

class PurchaseRestoredCallback implements PurchaseVerifyTask.VerifyCallback {

    /**
     * Gives this callback access to the restore's activity and billing client.
     */
    final PurchaseHistoryListener historyListener;

    @Override
    public void onVerified(Subscription sub, boolean offline, Purchase purchase) {
        // acknowledge purchase
        historyListener.restoreListener.activity.acknowledgePurchase(purchase, historyListener.restoreListener.billingClient);

        historyListener.restoreListener.activity.checkLicenseStatus();
    }

    PurchaseRestoredCallback(PurchaseHistoryListener purchaseHistoryListener) {
        this.historyListener = purchaseHistoryListener;
    }
}
