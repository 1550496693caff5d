/*
 * Defines a kind of gift voucher: its name, display order, the face value that GiftVoucherSale
 * subtracts redemptions from, a separate price, and the number of days it stays valid. It
 * implements Listable for listing by name and view order.
 */
package au.com.alrirex.db.entity;

public class GiftVoucherMaster extends BaseEntity implements Listable {
    private static final long serialVersionUID = 3913094034874376780L;
    private String name;
    /**
     * Primitive, so 0 when never set; GiftVoucherSale adds it as days to the sale date, and 0 puts
     * the expiry at the sale's own date and time.
     */
    private int validDays;
    private Double value;
    private Double price;
    private Integer viewOrder;

    public int getValidDays() {
        return validDays;
    }

    public Double getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Double getPrice() {
        return price;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setViewOrder(Integer viewOrder) {
        this.viewOrder = viewOrder;
    }

    @Override
    public Integer getViewOrder() {
        return viewOrder;
    }
}
