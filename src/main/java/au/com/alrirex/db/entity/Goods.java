/*
 * A sellable goods master record: name, price, category, tax rate, barcode, photo, commission
 * rate, loyalty points, stock and reorder level, plus a favourite flag and a display order for
 * Listable. Prices are rounded by TaxCalculator when set, and stock and price read as 0 when
 * unset, so callers doing arithmetic on them need no null check. The tax rate and the category are
 * each held twice, as an object and as an id, and no setter keeps the pair in step.
 */
package au.com.alrirex.db.entity;

import app.util.TaxCalculator;

public class Goods extends BaseEntity implements Listable {

    private static final long serialVersionUID = 380789569708357353L;
    private String name;
    private TaxRate taxRate;
    private Integer taxRateId;
    private Double price;
    private Integer categoryId;
    private Category category;
    private String barcode;
    private String memo;
    private String photoFile;
    private Double commissionRate;
    private boolean favoriteFlg;
    private Integer loyaltyPoint;
    private Integer stock;
    private Integer replenishPoint;

    private Integer viewOrder;

    public String getBarcode() {
        return barcode;
    }

    public Category getCategory() {
        return category;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Double getCommissionRate() {
        return commissionRate;
    }

    public Integer getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public String getMemo() {
        return memo;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public Integer getReplenishPoint() {
        return replenishPoint;
    }

    public Integer getStock() {
        // Null stock reads as 0, so callers can unbox or compare the result directly.
        return (stock == null) ? 0 : stock;
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public Integer getTaxRateId() {
        return taxRateId;
    }

    public boolean isFavoriteFlg() {
        return favoriteFlg;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommissionRate(Double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setFavoriteFlg(boolean favoriteFlg) {
        this.favoriteFlg = favoriteFlg;
    }

    public void setLoyaltyPoint(Integer loyaltyPoint) {
        this.loyaltyPoint = loyaltyPoint;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoFile(String photoFile) {
        this.photoFile = photoFile;
    }

    public void setReplenishPoint(Integer replenishPoint) {
        this.replenishPoint = replenishPoint;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setTaxRate(TaxRate taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxRateId(Integer taxRateId) {
        this.taxRateId = taxRateId;
    }

    public Double getPrice() {
        // Same null-to-0 rule as getStock; any stored value has already been rounded by setPrice.
        return (price == null) ? 0 : price;
    }

    public void setViewOrder(Integer viewOrder) {
        this.viewOrder = viewOrder;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setPrice(final Double price) {
        // Every stored price goes through TaxCalculator.roundAmount, so the field holds the
        // rounded amount, not the raw input.
        this.price = TaxCalculator.roundAmount(price);
    }

    @Override
    public Integer getViewOrder() {
        return viewOrder;
    }

    @Override
    public String toString() {
        // Returns the bare name, which may be null when no name has been set.
        return name;
    }
}
