/*
 * Holds the state of an app subscription as reported by a server check: product code, order id,
 * purchase, expiry and auto-resume times, renewal flag, payment state and cancel reason, plus the
 * server's own time and any error from the check. Times are epoch milliseconds kept as longs and
 * turned into Date objects on read, and describe formats all of it as multi-line text.
 */
package au.com.alrirex.db.entity;

import java.util.Date;

public class Subscription extends BaseEntity {
    private static final long serialVersionUID = 8018588721177342454L;

    private String code;
    private String orderId;
    /**
     * Epoch milliseconds, as the Date(long) constructor used by the getters expects; 0 when unset.
     */
    private long purchaseTime;
    private long expireTime;
    private boolean renewing;
    private int paymentState;
    private long autoResumeTime;
    private int cancelReason;

    /**
     * serverTime is read only by describe; serverError is only stored and returned.
     */
    private long serverTime;
    private Exception serverError;

    public String describe() {
        // Prints each time both as its raw number and as a Date, one field per line, after a
        // heading line.
        StringBuffer buff = new StringBuffer("Subscription Server Check: ")
                .append("\n")
                .append("code      \u2202       - ").append(code).append("\n")
                .append("orderId    \t\t - ").append(orderId).append("\n")
                .append("PurchaseDate     - ").append(new Date(purchaseTime)).append("\n")
                .append("expireTime       - ").append(expireTime).append("\n")
                .append("expireDate       - ").append(new Date(expireTime)).append("\n")
                .append("autoResumeTime   - ").append(autoResumeTime).append("\n")
                .append("autoResumeDate   - ").append(new Date(autoResumeTime)).append("\n")
                .append("serverTime       - ").append(serverTime).append("\n")
                .append("serverDate       - ").append(new Date(serverTime)).append("\n")
                .append("renewing         - ").append(renewing).append("\n")
                .append("paymentState     - ").append(paymentState).append("\n")
                .append("cancelReason     - ").append(cancelReason).append("\n");
        return buff.toString();
    }

    public Date getAutoResumeDate() {
        // Zero or negative means no auto-resume is scheduled, so null is returned instead of an
        // epoch-start date.
        if (autoResumeTime <= 0) return null;
        return new Date(autoResumeTime);
    }

    public int getCancelReason() {
        return cancelReason;
    }

    public String getCode() {
        return code;
    }

    public Date getExpireDate() {
        // Unlike getAutoResumeDate there is no guard here, so an unset expireTime of 0 gives the
        // epoch start rather than null; getPurchaseDate behaves the same way.
        return new Date(expireTime);
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPaymentState() {
        return paymentState;
    }

    public Date getPurchaseDate() {
        return new Date(purchaseTime);
    }

    public Exception getServerError() {
        return serverError;
    }

    public boolean isRenewing() {
        return renewing;
    }

    public void setAutoResumeTime(long autoResumeTime) {
        this.autoResumeTime = autoResumeTime;
    }

    public void setCancelReason(int cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentState(int paymentState) {
        this.paymentState = paymentState;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setRenewing(boolean renewing) {
        this.renewing = renewing;
    }

    public void setServerError(Exception serverError) {
        this.serverError = serverError;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
