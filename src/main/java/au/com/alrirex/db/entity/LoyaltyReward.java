/*
 * A loyalty reward owned by a customer: points earned, when it was acquired and redeemed, the
 * payment it came from, and what it gives, either a goods item or a discount by rate or by value.
 * getRewardItemName builds a display label from whichever of those is set, and isAvailable
 * combines the redeem date with an expiry period read from AppPreferences.
 */
package au.com.alrirex.db.entity;

import android.content.Context;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import app.dao.GoodsMasterMgr;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LoyaltyReward extends BaseEntity {

    Integer customerId;
    Customer customer;
    Integer point;
    Date acquireDate;
    Date redeemDate;

    Integer paymentId;
    Integer goodsId;

    /**
     * Name cached with the reward; when it is null, getRewardItemName queries GoodsMasterMgr on
     * each call.
     */
    String goodsName;
    Double discountRate;
    Double discountValue;

    public String getRewardItemName() {
        DebugLog.logDebugFormat("LoyaltyReward", "getRewardItemString %d %f %f", getGoodsId(), discountRate, discountValue);
        Context context = BaseApplication.getAppContext();
        String result = null;

        // A goods item wins over any discount: the cached goodsName is used first, and only when
        // it is null is the goods master looked up by id, falling back to the not_available text
        // if no record matches. Otherwise a rate discount is shown as a percentage, then a value
        // discount with currency, and with none of the three set the result stays null.
        if (getGoodsId() != null) {
            result = goodsName;
            if (goodsName == null) {
                Goods goods = GoodsMasterMgr.findById(goodsId);
                result = (goods == null) ? context.getString(R.string.not_available) : goods.getName();
            }
        } else if (getDiscountRate() != null)
            result = String.format(Locale.getDefault(), "%s %s", context.getString(R.string.discount), StringUtil.formatPercent(getDiscountRate()));
        else if (getDiscountValue() != null)
            result = String.format(Locale.getDefault(), "%s %s", context.getString(R.string.discount), StringUtil.formatAmountWithCurrency(getDiscountValue(), true));
        return result;
    }

    public boolean isExpired() {
        // Expiry is counted in months after acquisition; 0 turns expiry off, and a reward with no
        // acquire date never expires.
        int months = AppPreferences.getLoyaltyPointExpiry();
        if (months == 0 || acquireDate == null)
            return false;
        Calendar cal = Calendar.getInstance();
        cal.setTime(getAcquireDate());
        // Calendar clamps the day, so a reward acquired on 31 January with a 1-month expiry
        // expires after 28 or 29 February at the same time of day.
        cal.add(Calendar.MONTH, months);
        return new Date().after(cal.getTime());
    }

    public Date getAcquireDate() {
        return acquireDate;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public Double getDiscountRate() {
        return discountRate;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public Integer getPoint() {
        return point;
    }

    public Date getRedeemDate() {
        return redeemDate;
    }

    public boolean isAvailable() {
        // A redeemed reward is unavailable even if it has not yet expired.
        return getRedeemDate() == null && !isExpired();
    }

    public void setAcquireDate(Date acquireDate) {
        this.acquireDate = acquireDate;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setDiscountRate(Double discountRate) {
        this.discountRate = discountRate;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setRedeemDate(Date redeemDate) {
        this.redeemDate = redeemDate;
    }
}
