/*
 * Represents one sold gift voucher and works out what is left on it and when it expires. Face
 * value and valid days come from its GiftVoucherMaster, the start date from its Payment, and the
 * amount used from its list of GiftVoucherRedeem records. It also implements Chargeable so it can
 * be priced like a sale line, with a fixed count of one, no tax and no refund.
 */
package au.com.alrirex.db.entity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import app.util.StringUtil;

public class GiftVoucherSale extends BaseEntity implements Chargeable {

    private static final long serialVersionUID = 3068319830636856757L;
    /**
     * Both start as empty objects rather than null, so getExpiryDate and getRemainingValue can
     * reach their fields without checking the holders themselves.
     */
    private Payment payment = new Payment();
    private GiftVoucherMaster giftVoucherMaster = new GiftVoucherMaster();
    private List<GiftVoucherRedeem> giftVoucherRedeemList;
    private Double sales;
    private Double discount;

    /**
     * Holds a value typed in for redemption; nothing in this class reads it besides its getter.
     */
    private Double enteredRedeemValue;
    private Integer ownerCustomerId;
    private String ownerCustomerName;

    /**
     * Example: face value 100 with redemptions of 30 and 20 leaves 50; with no redemption list the
     * whole face value remains.
     */
    public Double getRemainingValue() {
        return giftVoucherMaster.getValue() - getRedeemedTotal();
    }

    public Date getExpiryDate() {
        Calendar cal = new GregorianCalendar();
        // Invoiced sales count from the invoice issue date, others from the payment time;
        // validDays are then added, so a sale paid at 10:00 with 90 valid days expires at 10:00
        // ninety days later.
        cal.setTime(payment.isInvoiceFlg() ? payment.getInvoiceIssueDate() : payment.getPaymentDateTime());
        cal.add(Calendar.DAY_OF_YEAR, giftVoucherMaster.getValidDays());
        return cal.getTime();
    }

    public Double getRedeemedTotal() {
        double total = 0;
        if (giftVoucherRedeemList != null) {
            for (GiftVoucherRedeem redeem : giftVoucherRedeemList) {
                // Redemptions are summed one by one; a null list means nothing has been redeemed
                // and the total is 0.
                total += redeem.getRedeemValue();
            }
        }
        return total;
    }

    public boolean isExpired() {
        Date now = new Date();
        // Expired once the current time is past the computed expiry instant; a null expiry also
        // counts as expired.
        return getExpiryDate() == null || now.after(getExpiryDate());
    }

    public Double getEnteredRedeemValue() {
        return enteredRedeemValue;
    }

    public String getVoucherNumber() {
        // Formats the id through StringUtil.padInteger with width 5 to give the voucher number.
        return StringUtil.padInteger(getId(), 5);
    }

    public GiftVoucherMaster getGiftVoucherMaster() {
        return giftVoucherMaster;
    }

    public List<GiftVoucherRedeem> getGiftVoucherRedeemList() {
        return giftVoucherRedeemList;
    }

    public Integer getOwnerCustomerId() {
        return ownerCustomerId;
    }

    public String getOwnerCustomerName() {
        return ownerCustomerName;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setEnteredRedeemValue(Double enteredRedeemValue) {
        this.enteredRedeemValue = enteredRedeemValue;
    }

    public void setGiftVoucherMaster(GiftVoucherMaster giftVoucherMaster) {
        this.giftVoucherMaster = giftVoucherMaster;
    }

    public void setGiftVoucherRedeemList(List<GiftVoucherRedeem> giftVoucherRedeemList) {
        this.giftVoucherRedeemList = giftVoucherRedeemList;
    }

    public void setOwnerCustomerId(Integer ownerCustomerId) {
        this.ownerCustomerId = ownerCustomerId;
    }

    public void setOwnerCustomerName(String ownerCustomerName) {
        this.ownerCustomerName = ownerCustomerName;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    @Override
    public Double getTaxRate() {
        // Vouchers are charged without tax, and setTaxRate below ignores its argument, so this
        // stays 0.
        return 0D;
    }

    @Override
    public Double getDiscount() {
        return discount;
    }

    @Override
    public Double getFeeAmount() {
        // The Chargeable fee amount and the sales field are the same value; setFeeAmount and
        // setSales both write it.
        return sales;
    }

    @Override
    public void setUnitCount(Integer count) {
        // gift voucher has just one item;
    }

    @Override
    public void setFeeAmount(Double feeAmount) {
        sales = feeAmount;
    }

    @Override
    public Double getRefundPrice() {
        return 0D;
    }

    @Override
    public Integer getSlotCount() {
        return 1;
    }

    @Override
    public Integer getUnitCount() {
        return 1;
    }

    @Override
    public void setSlotCount(Integer slotCount) {
        // gift voucher has just one item;
    }

    @Override
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    @Override
    public void setTaxRate(Double taxRate) {
        // tax rate will not change
    }

    @Override
    public void setRefundPrice(Double price) {
    }

    public Double getSales() {
        return sales;
    }

    public void setSales(Double sales) {
        this.sales = sales;
    }
}
