/*
 * Wraps a pending sale that comes from either an invoice (Payment) or a booking. Each getter
 * prefers the invoice when one is set and falls back to the booking. When neither is set, the
 * getters return null, or 0 for the amount.
 */
package sales.report;

import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Payment;

import java.util.Date;

/**
 * Un-Collected sale items (pending payment)
 */
public class UncollectedSale {
	private Booking booking;
	private Payment invoice;
	
	public Date getDate() {
		if(invoice != null) {
			return invoice.getInvoiceIssueDate();
		} else if(booking != null) {
			return booking.getEndDateTime();
		}
		return null;
	}

	public Integer getNumber() {
		if(invoice != null) {
			return invoice.getId();
		} else if(booking != null) {
			return booking.getId();
		}
		return null;
	}

	public String getInvoiceNumber() {
		// Only an invoice whose invoice flag is set yields a number; a booking never does.
		if(invoice != null && invoice.isInvoiceFlg()) {
			return invoice.invoiceNumber();
		} 
		return null;
	}
	
	public String getCustomerName() {
		if(invoice != null) {
			return invoice.getCustomerName();
		} else if(booking != null) {
			return booking.getCustomer().getName();
		}
		return null;
	}
	
	public double getAmount() {
		if(invoice != null) {
			return invoice.totalSaleAmount();
		} else if(booking != null) {
			return booking.getTotalServiceMenuPrice();
		}
		return 0;
	}
	
	public Booking getBooking() {
		return booking;
	}

	public Payment getInvoice() {
		return invoice;
	}
	
	public boolean hasPendingInvoice() {
		// Both checks return false instead of failing when their object is missing.
		return invoice != null && invoice.isPendingInvoice();
	}
	
	public boolean isServiceComplete() {
		return booking != null && booking.isServiceComplete();
	}	

	public void setBooking(Booking booking) {
		this.booking = booking;
	}

	public void setInvoice(Payment invoice) {
		this.invoice = invoice;
	}

}
