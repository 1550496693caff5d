/*
 * Lets charging code read and set tax rate, discount, fee, refund price, and unit and slot counts
 * the same way on any chargeable record.
 */
package au.com.alrirex.db.entity;

public interface Chargeable {
	public Double getTaxRate();
	public Double getDiscount();
	public Double getFeeAmount();
	public void setUnitCount(Integer unitCount);
	public void setFeeAmount(Double fee);
	public Integer getSlotCount();
	public Integer getUnitCount();
	public void setSlotCount(Integer slotCount);
	public Double getRefundPrice();
	public void setDiscount(Double discount);
	public void setTaxRate(Double taxRate);
	public void setRefundPrice(Double refundPrice);
}
