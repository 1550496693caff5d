/*
 * Requests subscription status from the web service off the main thread, then on the main thread
 * stores or clears the saved subscription from the reply before calling an optional callback. Each
 * instance runs once, started either by startCheck for a routine check or by checkPurchase after a
 * new purchase, since AsyncTask allows one execute per instance.
 */
package app.util;

import android.content.Context;
import android.os.AsyncTask;

import com.android.billingclient.api.Purchase;

import au.com.alrirex.db.entity.Subscription;

import java.lang.ref.WeakReference;
import java.util.Date;

public class PurchaseVerifyTask extends AsyncTask<Void, Void, Subscription> {

    private WeakReference<Context> contextRef;
    private boolean hasPurchase = false;
    private boolean forceCheck = false;
    private VerifyCallback callback;
    Purchase purchase;

    // constructor
    public  PurchaseVerifyTask(Context context){
        contextRef = new WeakReference<Context>(context);
    }

    // start the check
    public void startCheck(boolean forceCheck){
        this.forceCheck = forceCheck;
        this.execute();
    }

    public PurchaseVerifyTask(Context context, VerifyCallback callback){
        contextRef = new WeakReference<Context>(context);
        this.callback = callback;
    }
    // when new purchase
    public void checkPurchase(Purchase purchase){
        this.purchase = purchase;
        this.hasPurchase = true;
        this.execute();
    }

    @Override
    protected Subscription doInBackground(Void... params) {
        // A new purchase always forces the server check, even when startCheck's flag was false.
        return WebServiceClient.checkSubscriptionStatus(forceCheck || hasPurchase);
    }

    @Override
    protected void onPostExecute(Subscription record) {
        // Code 1 stores the server record and stamps the check date, and code 4 clears the local
        // subscription. Any other code, a null record or a server error leaves preferences
        // untouched, yet the callback still runs.
        if (record != null && record.getServerError() == null) {
            String code = record.getCode();
            if ("1".equals(code)) {
                SubscriptionUtil.saveFromRecord(record);
                // set date last checked
                SubscriptionUtil.setPurchaseDate(new Date());
            } else if ("4".equals(code)) {
                SubscriptionUtil.clearSubscription();

            }
        }
        if(callback != null) {
            callback.onVerified(record, hasPurchase, purchase);
        }
        super.onPostExecute(record);
    }

    public interface VerifyCallback {
        void onVerified(Subscription record, boolean hasPurchase, Purchase purchase);
    }
}
