/*
 * Records one use of a gift voucher against a payment, with the amount taken. It holds both the
 * linked objects and their ids; the object setters copy the id from the object, while the id
 * setters change only the id, so the two can disagree if both kinds are used.
 */
package au.com.alrirex.db.entity;

public class GiftVoucherRedeem extends BaseEntity {
    private static final long serialVersionUID = 377185701149557278L;
    private Integer giftVoucherId;
    private GiftVoucherSale giftVoucher;
    private Integer paymentId;
    private Payment payment;
    /**
     * GiftVoucherSale.getRedeemedTotal adds this value for each redemption in its list.
     */
    private Double redeemValue;

    public void setGiftVoucher(GiftVoucherSale gift) {
        this.giftVoucher = gift;
        // A null voucher clears the object but keeps the previous giftVoucherId.
        if (gift != null) giftVoucherId = gift.getId();
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
        paymentId = payment.getId();
    }

    public GiftVoucherSale getGiftVoucher() {
        return giftVoucher;
    }

    public Integer getGiftVoucherId() {
        return giftVoucherId;
    }

    public Payment getPayment() {
        return payment;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public Double getRedeemValue() {
        return redeemValue;
    }

    public void setGiftVoucherId(Integer giftVoucherId) {
        this.giftVoucherId = giftVoucherId;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public void setRedeemValue(Double redeemValue) {
        this.redeemValue = redeemValue;
    }
}
