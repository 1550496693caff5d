/*
 * Handles the purchase-history result of a restore started by RestoreBillingListener: it finds the
 * app's subscription record, saves it and starts its verification. It reaches the activity and the
 * billing client through the stored RestoreBillingListener. It also passes itself to
 * PurchaseRestoredCallback so that step can acknowledge the purchase with the same client.
 */
package au.com.alrirex.activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;

import com.android.billingclient.api.PurchaseHistoryResponseListener;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.PurchaseVerifyTask;
import app.util.SubscriptionUtil;

import java.util.List;

class PurchaseHistoryListener implements PurchaseHistoryResponseListener {

    final RestoreBillingListener restoreListener;

    @Override
    public void onPurchaseHistoryResponse(BillingResult res, List<PurchaseHistoryRecord> purchaseList) {
        int responseCode = res.getResponseCode();
        DebugLog.logDebugFormat(restoreListener.activity.logTag, "onPurchaseHistoryResponse : %d", responseCode);
        // Only code 0 (OK) with a non-null list is handled; any other result leaves stored state
        // alone. The first record whose first product equals the subscription id is saved and the
        // loop stops, so later matching records are ignored.
        if (responseCode == 0 && purchaseList != null) {
            DebugLog.logDebugFormat(restoreListener.activity.logTag, "onPurchaseHistoryResponse : purchaseList size : %d", purchaseList.size());
            for (PurchaseHistoryRecord purchase : purchaseList) {
                DebugLog.logDebugFormat(restoreListener.activity.logTag, "sku : %s json : %s", purchase.getProducts().get(0), purchase.getOriginalJson());
                if (AppConstants.subscriptionFileName.equals(purchase.getProducts().get(0))) {
                    // found app subscription
                    DebugLog.logDebugFormat(restoreListener.activity.logTag, "purchase : %s", purchase.getOriginalJson());
                    SubscriptionUtil.saveHistoryRecord(purchase);
                    // Verification and the restored flag both need a token stored after saving;
                    // without one the flag stays unset and setupViews retries the restore on the
                    // next creation.
                    if (AppPreferences.getSpt() != null) {
                        PurchaseVerifyTask https = new PurchaseVerifyTask(restoreListener.activity, new PurchaseRestoredCallback(this));
                        https.startCheck(false);
                        // set sir flag
                        if (!AppPreferences.isSirFlg()) {
                            AppPreferences.setSir(true);
                        }
                    }
                    break;
                }
            }
        }
    }

    PurchaseHistoryListener(RestoreBillingListener restoreBillingListener) {
        this.restoreListener = restoreBillingListener;
    }
}
