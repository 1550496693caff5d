/*
 * Records one business expense: category, supplier, memo, payment date, receipt file, a price and
 * a tax rate. Tax and total are not stored; each call to getTaxAmount or getTotalPrice recomputes
 * them from the current price and rate through TaxCalculator, so changing either setter changes
 * both results.
 */
package au.com.alrirex.db.entity;

import app.util.TaxCalculator;

import java.util.Date;

public class Expense extends BaseEntity {

    private static final long serialVersionUID = -763007076763284906L;

    private Integer categoryId;
    /**
     * Kept alongside categoryId; neither setter updates the other.
     */
    private String categoryName;
    private Double price;
    private Double taxRate;
    private String memo;
    private Date paymentDate;
    private String receiptFile;

    private String supplier;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Derived on every call from price and taxRate, so it reflects the latest setters; how null
     * values are handled is up to TaxCalculator.
     */
    public Double getTaxAmount() {
        return TaxCalculator.calculateTax(getPrice(), getTaxRate());
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public String getReceiptFile() {
        return receiptFile;
    }

    public String getSupplier() {
        return supplier;
    }

    /**
     * Computed by TaxCalculator.calculateTotal from the same price and rate as getTaxAmount, so
     * the two results stay consistent with each other.
     */
    public Double getTotalPrice() {
        return TaxCalculator.calculateTotal(getPrice(), getTaxRate());
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setReceiptFile(String receiptFile) {
        this.receiptFile = receiptFile;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public Double getTaxRate() {
        return taxRate;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }
}
