/*
 * Lists the host activity's invoices, with a switch that hides paid ones, sortable headers and a
 * CSV export. Tapping a paid row opens the payment review for that payment's month, and tapping an
 * unpaid row opens checkout to edit it. onCreateView builds the adapter over an empty list,
 * applies and clears the activity's saved selection, wires the listeners and asks the
 * TermReportActivity host to refresh detail data. initialize then fills the adapter from a
 * filtered copy of the host's list. getInvoices reads that list from the InvoiceReviewActivity
 * host and returns null when the fragment is detached.
 */
package au.com.alrirex.activity.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.checkout.CheckOutActivity;
import au.com.alrirex.db.entity.Payment;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.PaymentMgr;
import app.ui.WidgetUtil;
import app.util.DateFormatter;
import app.util.DebugLog;
import app.util.FileArchiveUtil;
import app.util.StringUtil;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment showing the list of invoices
 */
public class InvoiceReviewListFragment extends BaseFragment {

	InvoiceReviewListAdapter adapter;
	Switch hidePaidSwitch;

	/**
	 * This works as in the gift voucher list. Non-TextViews and missing ids are skipped, and the
	 * clicked view's id selects the column.
	 */
	private void setupSortHeader(View view) {

		if (!(view instanceof TextView)) {
			return;
		}
		TextView textView = (TextView) view;
		textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adapter == null) {
					return;
				} else if (v.getId() == R.id.header_id) {
					adapter.sortBy(InvoiceReviewListAdapter.SortColumn.InvoiceId);
				} else if (v.getId() == R.id.header_bill_to) {
					adapter.sortBy(InvoiceReviewListAdapter.SortColumn.BillTo);
				} else if (v.getId() == R.id.header_issue_date) {
					adapter.sortBy(InvoiceReviewListAdapter.SortColumn.IssueDate);
				} else if (v.getId() == R.id.header_due_date) {
					adapter.sortBy(InvoiceReviewListAdapter.SortColumn.DueDate);
				} else if (v.getId() == R.id.header_total) {
					adapter.sortBy(InvoiceReviewListAdapter.SortColumn.Total);
				}
			}
		});
	}

	/**
	 * The export runs only when the host holds at least one invoice, otherwise a message is shown.
	 * It always writes the full host list, whatever the paid filter or sort order on screen.
	 */
	@SuppressWarnings("unused")
	public void dataExport(View view) {
		if (getInvoices() != null && getInvoices().size() != 0) {
			exportCsv();
		} else {
			showMessageResource(R.string.msg_no_data_to_export);
		}
	}

	/**
	 * The rows are the header, then one row per invoice. A null total becomes an empty cell, and
	 * both dates use yyyy-MM-dd. The file is named from the report term, as
	 * invoice_YYYYMMDD_to_YYYYMMDD.csv, sanitized and placed in the export directory, and then
	 * offered through a share intent.
	 */
	void exportCsv() {

		// create list
		List<String[]> list = new ArrayList<>();

		// header
		String[] entry = {
				getString(R.string.invoice_id),
				getString(R.string.bill_to),
				getString(R.string.total),
				getString(R.string.issue_date),
				getString(R.string.due_date)
		};
		list.add(entry);

		// date format
		DateFormatter formatter  = new DateFormatter("yyyy-MM-dd", Locale.US);

		// data
		for (Payment invoice : getInvoices()) {
			String[] data = {
					invoice.invoiceNumber(),
					invoice.getCustomerName(),
					(invoice.totalSaleAmount() == null) ? "" : invoice.totalSaleAmount().toString(),
					formatter.format(invoice.getInvoiceIssueDate()),
					formatter.format(invoice.getInvoiceDueDate())
			};
			list.add(data);
		}

		// setup file name
		Date start = ((TermReportActivity) getActivity()).getStartDate();
		Date end = ((TermReportActivity) getActivity()).getEndDate();
		StringBuffer sb = new StringBuffer();
		sb.append("invoice_");
		DateFormatter fileNameDateFormatter = new DateFormatter("yyyyMMdd", Locale.US);
		sb.append(fileNameDateFormatter.format(start)).append("_to_").append(fileNameDateFormatter.format(end)).append(".csv");

		// create file and write
		File file = new File(FileArchiveUtil.getExportDir(), StringUtil.sanitizeFileName(sb.toString()));
		// An earlier export with the same name is removed so that createNewFile can create the
		// file afresh.
		if (file.exists()) {
			//noinspection ResultOfMethodCallIgnored
			file.delete();
		}

		try {
			if (file.createNewFile()) {
				try (FileOutputStream fos = new FileOutputStream(file);
						CSVWriter writer = new CSVWriter(new OutputStreamWriter(fos))) {
					writer.writeAll(list);
				}
			}
		} catch (IOException e) {
			// On an I/O error the stack trace is printed and the share step is skipped.
			e.printStackTrace();
			return;
		}

		WidgetUtil.shareFile(getActivity(), file);
	}

	@Override
	public void initialize() {
		// This returns early while the fragment is detached or the host has no list yet.
		if (getInvoices() == null) {
			DebugLog.logDebug("InvoiceReviewListFragment", "expenseList null null");
			return;
		}
		// setup data for adapter
		List<Payment> data = new ArrayList<>();
		// Filtering into a new list means the adapter's in-place sorting never reorders the host's
		// list. Each toggle also restarts from the host's order.
		if (hidePaidSwitch.isChecked()) {
			for (Payment invoice : getInvoices()) {
				// if payment time is null, it is not paid
				if (invoice.getPaymentDateTime() == null) {
					data.add(invoice);
				}
			}
		} else {
			data.addAll(getInvoices());
		}

		DebugLog.logDebug("InvoiceReviewListFragment", "original size : " + getInvoices().size() + " filtered size : "
				+ data.size());

		adapter.setInvoices(data);
		adapter.notifyDataSetChanged();
	}

	List<Payment> getInvoices() {
		return (getActivity() == null) ? null : ((InvoiceReviewActivity) getActivity()).invoices;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.invoice_review_list, container, false);

		// create adapter
		final ListView listView = (ListView) contentView.findViewById(R.id.invoice_list);
		// The adapter and, further down, hidePaidSwitch are both set before refreshData is
		// requested, because initialize uses both without null checks.
		adapter = new InvoiceReviewListAdapter(getActivity(), new ArrayList<Payment>());

		// restore selected id
		int defaultSelectedId = ((InvoiceReviewActivity) getActivity()).selectedId;
		DebugLog.logDebugFormat("InvoiceReviewListFragment", "defaultSelectedId #2 : %d", defaultSelectedId);
		// The saved selection is used once and then cleared in the activity, so a later
		// onCreateView does not highlight the same invoice again.
		if (defaultSelectedId != 0) {
			adapter.setSelectedId(defaultSelectedId);
			// invalidate saved value in activity
			((InvoiceReviewActivity) getActivity()).selectedId = 0;
		}

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// check if payment has executed
				Payment invoice = (Payment) listView.getAdapter().getItem(position);

				// A paid invoice opens the payment review for the calendar month of its payment,
				// with that invoice selected. For example, a payment on the 17th of a 30-day month
				// gives a start on the 1st and an end on the 30th. Both keep the payment's time of
				// day, since only the day of the month is changed.
				if (invoice.getPaymentDateTime() != null) {

					// if payment has executed, run payment review activity and
					// select executed id
					Intent i = new Intent(getActivity(), PaymentReviewActivity.class);

					Calendar c = Calendar.getInstance();
					c.setTime(invoice.getPaymentDateTime());
					c.set(Calendar.DAY_OF_MONTH, 1);
					i.putExtra("start", c.getTime());
					c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
					i.putExtra("selectedId", invoice.getId());
					i.putExtra("end", c.getTime());
					startActivity(i);
				} else {
					// if payment not executed, edit payment
					invoice = PaymentMgr.findById(invoice.getId());
					Intent i = new Intent(getActivity(), CheckOutActivity.class);
					i.putExtra("payment", invoice);
					i.putExtra("fromInvoiceList", true);
					startActivity(i);
				}
			}
		});

		hidePaidSwitch = (Switch) contentView.findViewById(R.id.hide_paid);
		// Each toggle re-runs initialize, which rebuilds the filtered list and so drops any column
		// sort applied before.
		hidePaidSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				initialize();
			}
		});

		((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.DETAIL);

		// setup column sort
		setupSortHeader(contentView.findViewById(R.id.header_id));
		setupSortHeader(contentView.findViewById(R.id.header_bill_to));
		setupSortHeader(contentView.findViewById(R.id.header_issue_date));
		setupSortHeader(contentView.findViewById(R.id.header_due_date));
		setupSortHeader(contentView.findViewById(R.id.header_total));

		return contentView;
	}
}
