/*
 * Keeps subscription state in AppPreferences and derives named states from the expire date,
 * payment state, renewing flag and cancel reason. savePurchase and saveHistoryRecord store the
 * token and product locally, saveFromRecord writes the server-verified fields, and setPurchaseDate
 * stamps the last server check that isCheckedToday reads. The state checks only read preferences,
 * so they reflect whatever was last saved.
 */
package app.util;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.db.entity.Subscription;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SubscriptionUtil {

    /**
     * Resets every stored field to its empty value; afterwards isPurchased is false, so isExpired
     * reports true and hasActiveSubscription false.
     */
    public static void clearSubscription(){
        AppPreferences.setSoid(null);         // order id
        AppPreferences.setEdDate(null);       // expire date
        AppPreferences.setSpdDate(null);      // purchase date ( = null if not purchased)
        AppPreferences.setSvcdDate(null);     // date of last server check
        AppPreferences.setSpt(null);          // purchase token
        AppPreferences.setPid(null);          // product id
        AppPreferences.setIr(false);          // renewing flag
        AppPreferences.setCrValue(-1);    // cancel reason: 0 = user, default -1
        AppPreferences.setPsValue(-1);             // payment state: 0 pending / 1 paid / default -1
        AppPreferences.setArdDate(null);      // auto resume date after pause
    }

    /**
     * Writes a debug dump that lists dates only when present, then the flags and the results of
     * the state checks.
     */
    public static void logSubscriptionState(){
        StringBuffer sb = new StringBuffer();
        sb.append("Subscription Preference Check: ");
        sb.append("\n");
        if(AppPreferences.getSoid() != null) {
            sb.append("orderId    \t\t - ");
            sb.append(AppPreferences.getSoid());
            sb.append("\n");
        }
        if(AppPreferences.getSpdDate() != null) {
            sb.append("PurchaseDate     - ");
            sb.append(AppPreferences.getSpdDate());
            sb.append("\n");
        }
        if(AppPreferences.getEdDate() != null) {
            sb.append("expireDate       - ");
            sb.append(AppPreferences.getEdDate());
            sb.append("\n");
        }
        if(AppPreferences.getArdDate() != null) {
            sb.append("autoResumeDate   - ");
            sb.append(AppPreferences.getArdDate());
            sb.append("\n");
        }
        sb.append("renewing         - ");
        sb.append(AppPreferences.isIrFlg());
        sb.append("\n");
        sb.append("paymentState     - ");
        sb.append(AppPreferences.getPsValue());
        sb.append("\n");
        sb.append("cancelReason     - ");
        sb.append(AppPreferences.getCrValue());
        sb.append("\n");
        sb.append(String.format("isActive %b, isCancelled %b, isGracePeriod %b, isOnHOld %b, isPaused %b, isExpired %b",isActive(), isCancelled(), isGracePeriod(), isOnHold(), isPaused(), isExpired()));
        sb.append("\n");
        sb.append(String.format("isExpireDateFuture %b, isUserCanceled %b, isSystemCanceled %b, isPurchased %b",isExpireDateFuture(), isUserCanceled(), isSystemCanceled(), isPurchased()));
        sb.append("\n");
        AppLog.logDebug("SubscriptionUtil", sb.toString());
    }

    /**
     * Outside debug mode one grace day is added: an expire date of day D at 00:00 still counts as
     * future until D+1 at 00:00. A missing expire date counts as not future.
     */
    private static boolean isExpireDateFuture(){
        if(AppPreferences.getEdDate() == null) { return false; }
        Calendar now = new GregorianCalendar();
        Calendar expire = new GregorianCalendar();
        expire.setTime(AppPreferences.getEdDate());
        if(!BaseApplication.debugMode){
            expire.add(Calendar.DAY_OF_YEAR, 1);
        }
        return now.before(expire);
    }

    public static boolean isExpired(){
        // Order matters: without a purchase date the result is expired even if an expire date
        // exists, and with a purchase date but no expire date it is not expired. Otherwise a
        // renewing subscription never counts as expired, whatever the date.
        if(!SubscriptionUtil.isPurchased()){return true;}       // not purchased
        if(AppPreferences.getEdDate() == null) {return false;}             // not checked
        return !(SubscriptionUtil.isExpireDateFuture() || AppPreferences.isIrFlg());
    }

    public static boolean isPaused(){
        // Paused means the expire date has passed while payment state is 1, renewing is set and an
        // auto-resume date is stored.
        return !SubscriptionUtil.isExpireDateFuture() &&
                AppPreferences.getPsValue() == 1 &&
                AppPreferences.isIrFlg() &&
                AppPreferences.getArdDate() != null;
    }

    // check if checked today
    public static boolean isCheckedToday() {
        // Compares year, month and day in the device's default time zone, so checks at 23:59 and
        // at 00:01 fall on different days.
        if(AppPreferences.getSvcdDate() == null){return false;}
        Calendar now = new GregorianCalendar();
        Calendar check = new GregorianCalendar();
        check.setTime(AppPreferences.getSvcdDate());
        if ((now.get(Calendar.YEAR) == check.get(Calendar.YEAR))
                && (now.get(Calendar.MONTH) == check.get(Calendar.MONTH))
                && (now.get(Calendar.DAY_OF_MONTH) == check.get(Calendar.DAY_OF_MONTH))) {
            AppLog.logDebug("SubscriptionUtil", "already checked today : " + now.getTime());
            return true;
        } else {
            return false;
        }
    }

    // save after server verification
    static void saveFromRecord(Subscription result) {
        // Overwrites the server-verified fields, including the purchase date that isPurchased
        // reads; token and product id stay as savePurchase stored them.
        AppPreferences.setPsValue(result.getPaymentState());
        AppPreferences.setCrValue(result.getCancelReason());
        AppPreferences.setSpdDate(result.getPurchaseDate());
        AppPreferences.setIr(result.isRenewing());
        AppPreferences.setEdDate(result.getExpireDate());
        AppPreferences.setSoid(result.getOrderId());
        AppPreferences.setArdDate(result.getAutoResumeDate());
    }
    private static String stripProductPrefix(String orderId){
        if(orderId == null){ return null;}
        if(!orderId.contains(".")){return orderId;}

        // Keeps the text after the first dot, so A.B.C becomes B.C; null stays null and text
        // without a dot is returned unchanged.
        return orderId.substring(orderId.indexOf(".") + 1);
    }
    private static void saveRecord(String orderId, String purchaseToken, String productId){
        // A missing token, or one of 30 characters or fewer, wipes the whole subscription through
        // clearSubscription instead of saving.
        if(purchaseToken != null && purchaseToken.length()>30) {
            AppPreferences.setSoid(stripProductPrefix(orderId));
            AppPreferences.setSpt(purchaseToken);
            AppPreferences.setPid(productId);
        } else {
            clearSubscription();
        }
    }
    /* local subscription check  */
    // purchase date is set
    public static boolean isPurchased() {
        return AppPreferences.getSpdDate() != null;
    }

    /* local subscription check  */
    // expire date in future, paid and renewing
    public static boolean isActive(){
        return isExpireDateFuture() &&
                AppPreferences.getPsValue() == 1 &&
                AppPreferences.isIrFlg();
    }

    /**
     * Cancelled, grace period and on hold differ only in payment state and renewing flag:
     * cancelled is paid but not renewing, grace has payment 0 while renewing within the date, and
     * on hold has payment 0 while renewing after it.
     */
    public static boolean isCancelled(){
        return isExpireDateFuture() &&
                AppPreferences.getPsValue() == 1 &&
                !AppPreferences.isIrFlg();
    }

    public static boolean isGracePeriod(){
        return isExpireDateFuture() &&
                AppPreferences.getPsValue() == 0 &&
                AppPreferences.isIrFlg();
    }

    public static boolean isOnHold(){
        return !isExpireDateFuture() &&
                AppPreferences.getPsValue() == 0 &&
                AppPreferences.isIrFlg();
    }

    public static boolean isSystemCanceled(){
        // -1 is the cleared default, so only a non-renewing subscription with a stored reason
        // other than 0 counts here; reason 0 is the user case below.
        return !AppPreferences.isIrFlg() &&
                (AppPreferences.getCrValue() != 0  &&
                 AppPreferences.getCrValue() != -1);
    }

    public static boolean isUserCanceled(){
        return !AppPreferences.isIrFlg() &&
                (AppPreferences.getCrValue() == 0);
    }

    public static boolean hasActiveSubscription(){
        // A cancelled subscription still counts until its expire date plus the grace day has
        // passed; on hold and paused do not count.
        return isPurchased() && (isActive() || isCancelled() || isGracePeriod());
    }

    public static void saveHistoryRecord(PurchaseHistoryRecord record) {
        if(record == null){
            return ;
        }
        // No order id is passed, so the stored order id becomes null; only the first product id is
        // kept, and an empty product list throws IndexOutOfBoundsException.
        saveRecord(null,record.getPurchaseToken(),record.getProducts().get(0));
    }

    public static void savePurchase(Purchase purchase) {
        if(purchase == null){
            return ;
        }
        // A null purchase leaves preferences unchanged; only the first product of the purchase is
        // stored.
        saveRecord(stripProductPrefix(purchase.getOrderId()),purchase.getPurchaseToken(),purchase.getProducts().get(0));
    }

    static void setPurchaseDate(Date date) {
        // Stores the date of the last server check read by isCheckedToday, not the purchase date.
        AppPreferences.setSvcdDate(date);
    }
}
