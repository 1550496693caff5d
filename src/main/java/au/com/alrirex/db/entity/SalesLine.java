/*
 * Represents one sales line, either a service menu or a goods sale, with its amount, stylist,
 * payment and quantity. A line with no quantity counts as a service. For a service, the commission
 * rate is worked out on every read from the stylist's rate table and immediateSales, and stored
 * back into the field. Goods lines return whatever rate was stored through setCommissionRate.
 */
package au.com.alrirex.db.entity;

import app.dao.StylistCommissionMgr;
import java.util.Date;

public class SalesLine extends BaseEntity {

	//line item for a service menu or a goods sale
	private String itemName;
	private Date paymentDateTime;
	private Integer stylistId;
	private String stylistName;
	private Integer paymentId;
	private Double sales;
	private Double immediateSales;
	//for a service menu the rate is derived from immediateSales and the stylist's commission rate
	private Double commissionRate;
	private Integer bookingId;
	private Integer goodsSaleId;
	private Integer qty;
	private Integer viewOrder;

	public Double getCommissionRate() {
		if (isService()) {
			// The rate table comes from StylistCommissionMgr for this line's stylist and payment
			// time; when none is found the rate is 0.0.
			StylistRate rate = StylistCommissionMgr.getCommissionFor(stylistId, paymentDateTime);

			if (rate == null) return 0.0;

			// Thresholds are checked from the highest down, so the largest one reached wins. With
			// thresholds 1000 and 2000 and immediateSales of 1500, the first test fails and the
			// second picks primary rate 2; below 1000, primary rate 1 is used.
			if (rate.getRateChangeThreshold2() != null && immediateSales >= rate.getRateChangeThreshold2()) {
				commissionRate = rate.getPrimaryRate3();
			} else if (rate.getRateChangeThreshold1() != null && immediateSales >= rate.getRateChangeThreshold1()) {
				commissionRate = rate.getPrimaryRate2();
			} else {
				commissionRate = rate.getPrimaryRate1();
			}
		}
		// For a service line the computed rate overwrites any rate set earlier.
		return commissionRate;
	}

	public Double getCommissionAmount() {
		// The rate is a percentage: sales of 200 at rate 10 give 200 * (10 / 100) = 20.
		return sales * (getCommissionRate() / 100);
	}

	public String getItemName() {
		return itemName;
	}

	public Date getPaymentDateTime() {
		return paymentDateTime;
	}

	public Integer getQty() {
		return qty;
	}

	public Double getSales() {
		return sales;
	}

	public Integer getStylistId() {
		return stylistId;
	}

	public String getStylistName() {
		return stylistName;
	}

	public boolean hasQty() {
		return qty != null;
	}

	public boolean isService() {
		// A null quantity is the only test that marks a service line.
		return !hasQty();
	}

	public void setCommissionRate(Double commissionRate) {
		this.commissionRate = commissionRate;
	}

	public void setImmediateSales(Double immediateSales) {
		this.immediateSales = immediateSales;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setPaymentDateTime(Date paymentDateTime) {
		this.paymentDateTime = paymentDateTime;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public void setQty(Integer qty) {
		this.qty = qty;
	}

	public void setSales(Double sales) {
		this.sales = sales;
	}

	public void setStylistId(Integer stylistId) {
		this.stylistId = stylistId;
	}

	public void setStylistName(String stylistName) {
		this.stylistName = stylistName;
	}
	public void setViewOrder(Integer viewOrder) {
		this.viewOrder = viewOrder;
	}
}
