package sales.report;

import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Payment;

import java.util.Date;

/**
 * Un-Collected sale items (pending payment)
 */
public class UncollectedSale {
	private Booking sale;
	private Payment lineItem;
	
	public Date getDate() {
		if(lineItem != null) {
			return lineItem.getInvoiceIssueDate();
		} else if(sale != null) {
			return sale.getEndDateTime();
		}
		return null;
	}

	public Integer getNumber() {
		if(lineItem != null) {
			return lineItem.getId();
		} else if(sale != null) {
			return sale.getId();
		}
		return null;
	}

	public String getNote() {
		if(lineItem != null && lineItem.isInvoiceFlg()) {
			return lineItem.invoiceNumber();
		} 
		return null;
	}
	
	public String getItemName() {
		if(lineItem != null) {
			return lineItem.getCustomerName();
		} else if(sale != null) {
			return sale.getCustomer().getName();
		}
		return null;
	}
	
	public double getAmount() {
		if(lineItem != null) {
			return lineItem.totalSaleAmount();
		} else if(sale != null) {
			return sale.getTotalServiceMenuPrice();
		}
		return 0;
	}
	
	public Booking getSale() {
		return sale;
	}

	public Payment getLineItem() {
		return lineItem;
	}
	
	public boolean hasLineItem() {
		return lineItem != null && lineItem.isPendingInvoice();
	}
	
	public boolean hasSale() {
		return sale != null && sale.isServiceComplete();
	}	

	public void setSale(Booking sale) {
		this.sale = sale;
	}

	public void setLineItem(Payment lineItem) {
		this.lineItem = lineItem;
	}

}
