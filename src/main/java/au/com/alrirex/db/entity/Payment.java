/*
 * Holds one checkout: the customer and stylist, up to two payment methods with amounts received,
 * invoice dates and flag, and lists of service bookings, goods, voucher sales and voucher
 * redemptions. Totals are computed in two ways. One group walks the item lists on every call. A
 * second group adds stored sum fields, which other code must fill through their setters first.
 * When AppPreferences.isTaxInclusiveFlg is false, addTax and removeTax rewrite booking fees and
 * goods sales in place, and netTotal subtracts totalTax.
 */
package au.com.alrirex.db.entity;

import app.dao.PaymentMgr;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.StringUtil;
import app.util.TaxCalculator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Payment extends BaseEntity {

	private static final long serialVersionUID = 2132837226011733804L;

	// entity
	private Integer paymentNo;
	private Integer customerId;
	private Integer stylistId;
	private Date invoiceIssueDate;
	private Date invoiceDueDate;
	private boolean invoiceFlg;
	private String memo;
	private Date paymentDateTime;
	private Double salesForPayment2;
	/**
	 * receive, receive2 and salesForPayment2 may stay null, but their getters return 0 instead, so
	 * callers can add them without a null check.
	 */
	private Double receive;
	private Double receive2;
	private Date refundDateTime;
	private String paymentTypeCode;
	private String paymentTypeCode2;
	// attributes
	private String customerName;
	private PaymentMethod paymentMethod;
	private PaymentMethod paymentMethod2;
	private List<Booking> serviceSaleList;
	private List<SalesItem> goodsSaleList;
	private List<GiftVoucherSale> voucherSaleList;
	private List<GiftVoucherRedeem> voucherRedeemList;
	// calc attrs
	private Double sumBookingFee;
	private Double sumBookingTip;
	private Double sumGoodsSales;
	private Double sumVoucherSales;
	private Double sumGoodsTax;
	private Double sumBookingTax;
	private Double sumBookingFeeRefund;
	private Double sumBookingTipRefund;
	private Double sumGoodsSalesRefund;
	private Double sumVoucherRedeem;
	private Double sumTaxableGoodsSales;

	// sales
	public Double sumItemAmounts() {
		List<SalesItem> goodsSales = getGoodsSaleList();
		double result = 0;
		if (goodsSales != null) {
			for (SalesItem item : getGoodsSaleList()) {
				if (item.getDiscount() != null) {
					result += item.getDiscount();
				}
			}
		}
		if (getServiceSaleList() != null) {
			for (Booking item : getServiceSaleList()) {
				if (item.getDiscount() != null) {
					result += item.getDiscount();
				}
			}
		}
		if (getVoucherSaleList() != null) {
			for (GiftVoucherSale item : getVoucherSaleList()) {
				if (item.getDiscount() != null) {
					result += item.getDiscount();
				}
			}
		}

		return result;
	}

	/**
	 * Builds the label "I" followed by StringUtil.padInteger(n, 5). A payment with no id yet
	 * borrows PaymentMgr.nextId() so a label can be shown before saving, but that number is not
	 * stored on the entity.
	 */
	public String invoiceNumber() {
		Integer n = this.id;
		if (n == null) {
			n = PaymentMgr.nextId();
		}
		return "I" + StringUtil.padInteger(n, 5);
	}

	/**
	 * A null list gives 0, but an item whose getSales is null fails when unboxed; the goods total
	 * below follows the same rule.
	 */
	public Double totalVoucherSales() {
		Double result = 0D;
		if (voucherSaleList == null) {
			return result;
		}
		for (GiftVoucherSale item : voucherSaleList) {
			result += item.getSales();
		}
		return result;
	}

	public Double totalGoodsSales() {
		Double result = 0D;
		if (goodsSaleList == null) {
			return result;
		}
		for (SalesItem item : goodsSaleList) {
			result += item.getSales();
		}
		return result;
	}

	/**
	 * Reads each booking's fee amount, which addTax and removeTax rewrite in place, so the result
	 * depends on which of them ran last.
	 */
	public Double totalServiceSales() {
		Double result = 0D;
		if (serviceSaleList == null) {
			return result;
		}
		for (Booking item : serviceSaleList) {
			result += item.getFeeAmount();
		}
		return result;
	}

	public Double getReceive() {
		if (receive == null) {
			return 0D;
		}
		return receive;
	}

	public Double getReceive2() {
		if (receive2 == null) {
			return 0D;
		}
		return receive2;
	}

	/**
	 * Adds each booking's refund price and refund tip and each goods item's refund price; voucher
	 * lists play no part, and a null list adds nothing.
	 */
	public Double totalSalesWithTax() {
		Double result = 0D;
		if (serviceSaleList != null) {
			for (Booking item : serviceSaleList) {
				result += item.getRefundPrice() + item.getRefundTip();
			}
		}
		if (goodsSaleList != null) {
			for (SalesItem item : goodsSaleList) {
				result += item.getRefundPrice();
			}
		}
		return result;
	}

	/**
	 * Example: fees 100, goods 50, vouchers 0, discounts 0 and tax 15 give 135 when prices are tax
	 * exclusive and 150 when they are tax inclusive.
	 */
	public Double netTotal() {
		double result = totalServiceSales() + totalGoodsSales() + totalVoucherSales() + sumItemAmounts();
		if (!AppPreferences.isTaxInclusiveFlg()) {
			result -= totalTax();
		}
		return result;
	}

	public Double getSalesForPayment2() {
		if (salesForPayment2 == null) {
			return 0D;
		}
		return salesForPayment2;
	}

	// tax
	public void addTax() {
		if (!AppPreferences.isTaxInclusiveFlg()) {
			if (getServiceSaleList() != null) {
				for (Booking booking : getServiceSaleList()) {
					booking.setFeeAmount(TaxCalculator.addTax(booking.getFeeAmount(), booking.getTaxRate()));
				}
			}
			if (getGoodsSaleList() != null) {
				for (SalesItem sales : getGoodsSaleList()) {
					DebugLog.logDebug("Payment", "org sale : " + sales.getSales());
					sales.setSales(TaxCalculator.addTax(sales.getSales(), sales.getTaxRate()));
					DebugLog.logDebug("Payment", "tax added : " + sales.getSales());
				}
			}
		}
	}

	/**
	 * Mirrors addTax on the same two fields and under the same preference check, passing each
	 * amount through TaxCalculator.removeTax.
	 */
	public void removeTax() {
		if (!AppPreferences.isTaxInclusiveFlg()) {
			if (getServiceSaleList() != null) {
				for (Booking booking : getServiceSaleList()) {
					booking.setFeeAmount(TaxCalculator.removeTax(booking.getFeeAmount(), booking.getTaxRate()));
				}
			}
			if (getGoodsSaleList() != null) {
				for (SalesItem sales : getGoodsSaleList()) {
					sales.setSales(TaxCalculator.removeTax(sales.getSales(), sales.getTaxRate()));
				}
			}
		}
	}

	/**
	 * Keys are tax rates and values the summed TaxCalculator.taxAmount of booking fees and goods
	 * sales at that rate. TreeMap keeps rates in ascending order, and items with zero tax are
	 * skipped, so a rate appears only if it produced tax. Example: goods taxed 1.0 and 2.0 at rate
	 * 10.0 and a booking taxed 4.0 at rate 5.0 give {5.0=4.0, 10.0=3.0}.
	 */
	public Map<Double, Double> taxByRate() {
		Map<Double, Double> result = new TreeMap<Double, Double>();
		if (serviceSaleList != null) {
			for (Booking server : serviceSaleList) {
				Double tax = TaxCalculator.taxAmount(server.getFeeAmount(), server.getTaxRate());
				// Comparing a Double with a double literal unboxes tax, so this is a numeric test,
				// not a reference comparison.
				if (tax != 0D) {
					Double sum = result.get(server.getTaxRate());
					if (sum == null) {
						sum = new Double(0);
					}
					result.put(server.getTaxRate(), sum + tax);
				}
			}
		}
		if (goodsSaleList != null) {
			for (SalesItem goods : goodsSaleList) {
				Double tax = TaxCalculator.taxAmount(goods.getSales(), goods.getTaxRate());
				if (tax != 0D) {
					Double sum = result.get(goods.getTaxRate());
					if (sum == null) {
						sum = new Double(0);
					}
					result.put(goods.getTaxRate(), sum + tax);
				}
			}
		}
		return result;
	}

	/**
	 * Uses the same per-item tax as taxByRate but adds it into one total without grouping;
	 * netTotal subtracts it in tax-exclusive mode.
	 */
	public Double totalTax() {
		Double result = 0D;
		if (serviceSaleList != null) {
			for (Booking server : serviceSaleList) {
				result += TaxCalculator.taxAmount(server.getFeeAmount(), server.getTaxRate());
			}
		}
		if (goodsSaleList != null) {
			for (SalesItem goods : goodsSaleList) {
				result += TaxCalculator.taxAmount(goods.getSales(), goods.getTaxRate());
			}
		}
		return result;
	}

	// sums the tips of the service sales
	public Double totalServiceRefund() {
		Double result = 0D;
		if (serviceSaleList == null) {
			return result;
		}
		for (Booking item : serviceSaleList) {
			// Null tips are skipped here, unlike the fee and sales totals, which unbox without a
			// check.
			if (item.getTip() != null) {
				result += item.getTip();
			}
		}
		return result;
	}

	/**
	 * Adds each redemption's redeem value into a primitive double; a null list gives 0.
	 */
	public double totalVoucherRedeem() {
		double result = 0;
		if (voucherRedeemList == null) {
			return result;
		}
		for (GiftVoucherRedeem item : voucherRedeemList) {
			result += item.getRedeemValue();
		}
		return result;
	}

	public void setGoodsSaleList(List<SalesItem> goodsSaleList) {
		this.goodsSaleList = goodsSaleList;
	}

	public void setInvoiceDueDate(Date invoiceDueDate) {
		this.invoiceDueDate = invoiceDueDate;
	}

	public void setInvoiceFlg(boolean invoiceFlg) {
		this.invoiceFlg = invoiceFlg;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setInvoiceIssueDate(Date invoiceIssueDate) {
		this.invoiceIssueDate = invoiceIssueDate;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setPaymentDateTime(Date paymentDateTime) {
		this.paymentDateTime = paymentDateTime;
	}

	public void setPaymentMethod(PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public List<SalesItem> getGoodsSaleList() {
		return goodsSaleList;
	}

	public void setPaymentMethod2(PaymentMethod paymentMethod2) {
		this.paymentMethod2 = paymentMethod2;
	}

	public void setPaymentNo(Integer paymentNo) {
		this.paymentNo = paymentNo;
	}

	public Date getInvoiceDueDate() {
		return invoiceDueDate;
	}

	public void setPaymentTypeCode(String paymentTypeCode) {
		this.paymentTypeCode = paymentTypeCode;
	}

	public void setPaymentTypeCode2(String paymentTypeCode2) {
		this.paymentTypeCode2 = paymentTypeCode2;
	}

	public Date getInvoiceIssueDate() {
		return invoiceIssueDate;
	}

	public void setReceive(Double receive) {
		this.receive = receive;
	}

	public String getMemo() {
		return memo;
	}

	public void setReceive2(Double receive2) {
		this.receive2 = receive2;
	}

	public void setRefundDateTime(Date refundDateTime) {
		this.refundDateTime = refundDateTime;
	}

	public void setSalesForPayment2(Double salesForPayment2) {
		this.salesForPayment2 = salesForPayment2;
	}

	public void setServiceSaleList(List<Booking> serviceSaleList) {
		this.serviceSaleList = serviceSaleList;
	}

	/**
	 * Adds the list-based service, goods and voucher totals and the booking tips from
	 * totalServiceRefund; unlike netTotal it adds no discounts and makes no tax adjustment.
	 */
	public Double totalSaleAmount() {
		return totalServiceSales() + totalGoodsSales() + totalVoucherSales() + totalServiceRefund();
	}

	public void setStylistId(Integer stylistId) {
		this.stylistId = stylistId;
	}

	public Date getPaymentDateTime() {
		return paymentDateTime;
	}

	public void setSumBookingFee(Double sumBookingFee) {
		this.sumBookingFee = sumBookingFee;
	}

	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	public void setSumBookingFeeRefund(Double sumBookingFeeRefund) {
		this.sumBookingFeeRefund = sumBookingFeeRefund;
	}

	public void setSumBookingTax(Double sumBookingTax) {
		this.sumBookingTax = sumBookingTax;
	}

	public PaymentMethod getPaymentMethod2() {
		return paymentMethod2;
	}

	public void setSumBookingTip(Double sumBookingTip) {
		this.sumBookingTip = sumBookingTip;
	}

	public Integer getPaymentNo() {
		return paymentNo;
	}

	public void setSumBookingTipRefund(Double sumBookingTipRefund) {
		this.sumBookingTipRefund = sumBookingTipRefund;
	}

	public String getPaymentTypeCode() {
		return paymentTypeCode;
	}

	public void setSumGoodsSales(Double sumGoodsSales) {
		this.sumGoodsSales = sumGoodsSales;
	}

	public String getPaymentTypeCode2() {
		return paymentTypeCode2;
	}

	public void setSumGoodsSalesRefund(Double sumGoodsSalesRefund) {
		this.sumGoodsSalesRefund = sumGoodsSalesRefund;
	}

	public void setSumGoodsTax(Double sumGoodsTax) {
		this.sumGoodsTax = sumGoodsTax;
	}

	public void setSumVoucherRedeem(Double sumVoucherRedeem) {
		this.sumVoucherRedeem = sumVoucherRedeem;
	}

	public Date getRefundDateTime() {
		return refundDateTime;
	}

	public void setSumVoucherSales(Double sumVoucherSales) {
		this.sumVoucherSales = sumVoucherSales;
	}

	public void setVoucherRedeemList(List<GiftVoucherRedeem> voucherRedeemList) {
		this.voucherRedeemList = voucherRedeemList;
	}

	public void setVoucherSaleList(List<GiftVoucherSale> voucherSaleList) {
		this.voucherSaleList = voucherSaleList;
	}

	public List<Booking> getServiceSaleList() {
		return serviceSaleList;
	}

	public Integer getStylistId() {
		return stylistId;
	}

	public Double getSumBookingFee() {
		return sumBookingFee;
	}

	public Double getSumBookingTip() {
		return sumBookingTip;
	}

	public Double getSumGoodsSales() {
		return sumGoodsSales;
	}

	/**
	 * Reads only the stored sum fields, not the lists. Example: fee 100, goods 40, vouchers 20 and
	 * tips 10 give 170.
	 */
	public Double totalSales() {
		return sumBookingFee + sumGoodsSales + sumVoucherSales + sumBookingTip;
	}


	/**
	 * Adds the three stored refund sums, each of which must be set.
	 */
	public Double totalRefund() {
		return sumBookingFeeRefund + sumBookingTipRefund + sumGoodsSalesRefund;
	}

	public Double totalTaxAmount() {
		return sumGoodsTax + sumBookingTax;
	}

	public Double getSumVoucherRedeem() {
		return sumVoucherRedeem;
	}

	public List<GiftVoucherSale> getVoucherSaleList() {
		return voucherSaleList;
	}

	public boolean isInvoiceFlg() {
		return invoiceFlg;
	}

	// process
	public boolean isOverdue() {
		return isPendingInvoice() && new Date().after(getInvoiceDueDate());
	}

	public boolean hasPaymentTypeCode() {
		return !(getPaymentTypeCode() == null);
	}

	/**
	 * Pending means the invoice flag is on and no payment type code is set yet; setting a code
	 * ends the pending state, and isOverdue with it.
	 */
	public boolean isPendingInvoice() {
		return paymentTypeCode == null && isInvoiceFlg();
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
