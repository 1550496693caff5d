/*
 * Lists uncollected sales for a term. loadData builds a new list with one entry for each unpaid
 * booking, followed by one entry for each invoice due in the range. setupViews reuses the sales
 * report layout, starts on today, and shows summary and list tabs.
 */
package au.com.alrirex.activity.report;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Payment;

import sales.report.UncollectedSale;

import app.base.TermReportActivity;

import app.dao.BookingMgr;
import app.dao.PaymentMgr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UncollectedSalesActivity extends TermReportActivity {

	/**
	 * Starts as an empty list so it is not null before the first load.
	 */
	List<UncollectedSale> items = new ArrayList<UncollectedSale>();

	@Override
	protected void loadData(Date startDate, Date endDate) {
		List<Booking> bookings = BookingMgr.getUnpaidBookings(startDate, endDate);
		List<Payment> invoices = PaymentMgr.findInvoicesBetween(startDate, endDate, true);
		// A new list is assigned instead of clearing the old one. Bookings always come before
		// invoices in it.
		items = new ArrayList<UncollectedSale>();
		for (Booking b : bookings) {
			UncollectedSale us = new UncollectedSale();
			us.setBooking(b);
			items.add(us);
		}
		for (Payment pay : invoices) {
			UncollectedSale us = new UncollectedSale();
			us.setInvoice(pay);
			items.add(us);
		}
	}

	@Override
	protected void setupViews() {
		setTitle(R.string.uncollected_sales);

		setTermLayout(R.layout.sales_report);

		initTermSelection(PresetTerm.TODAY);

		setupTabs(new UncollectedSalesSummaryFragment(), new UncollectedSalesListFragment(),
				R.id.sales_report_sales_layout, R.id.sales_report_info_layout,
				getString(R.string.summary), getString(R.string.list));
	}
}
