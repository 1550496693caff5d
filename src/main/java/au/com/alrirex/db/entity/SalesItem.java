/*
 * One line of a sale: goods, quantity, sales amount, tax rate, discount and refund data, tied to a
 * payment by id. It implements Chargeable by mapping unit count to quantity, slot count to refund
 * quantity and fee amount to the sales amount, which is rounded by TaxCalculator whichever setter
 * writes it.
 */
package au.com.alrirex.db.entity;

import java.util.Date;

import app.util.TaxCalculator;

public class SalesItem extends BaseEntity implements Chargeable {

    private static final long serialVersionUID = 945070551483558605L;
    private Date saleDate;
    private Integer paymentId;
    private Integer goodsId;
    private Goods goodsMaster;
    private Integer quantity;
    private Double sales;
    private Double taxRate;
    private Double discount;
    private Double refundPrice;
    private Integer refundQty;
    private String paymentTypeCode;
    private boolean isLoyaltyRewardItem;

    @Override
    public SalesItem clone() {
        try {
            return (SalesItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // BaseEntity implements Cloneable, so this path is not reached in practice; callers
            // would receive null if it were.
            return null;
        }
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public Goods getGoodsMaster() {
        return goodsMaster;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public Date getSaleDate() {
        return saleDate;
    }

    public Double getSales() {
        return sales;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsMaster(Goods goodsMaster) {
        this.goodsMaster = goodsMaster;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public void setSaleDate(Date saleDate) {
        this.saleDate = saleDate;
    }

    public void setSales(Double sales) {
        this.sales = TaxCalculator.roundAmount(sales);
    }

    @Override
    public Double getTaxRate() {
        return taxRate;
    }

    @Override
    public Double getDiscount() {
        return discount;
    }

    @Override
    public Double getFeeAmount() {
        return getSales();
    }

    @Override
    public void setUnitCount(Integer quantity) {
        this.quantity = quantity;
    }

    @Override
    public void setFeeAmount(Double feeAmount) {
        // Routed through setSales so the Chargeable path gets the same rounding.
        setSales(feeAmount);
    }

    @Override
    public Double getRefundPrice() {
        // Unset refund values read as 0, as does the refund quantity in getSlotCount, while
        // getUnitCount can return null.
        return (refundPrice == null) ? 0 : refundPrice;
    }

    @Override
    public Integer getSlotCount() {
        return (refundQty == null) ? 0 : refundQty.intValue();
    }

    @Override
    public Integer getUnitCount() {
        return quantity;
    }

    @Override
    public void setSlotCount(Integer count) {
        // The slot count is stored as the refund quantity.
        this.refundQty = count;
    }

    @Override
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    @Override
    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }

    @Override
    public void setRefundPrice(Double price) {
        this.refundPrice = price;
    }

}
