/*
 * Renders Payment records as invoice rows and sorts them in place by column. getView colours each
 * row by selection and payment state, and styles the due date by overdue and paid state. sortBy
 * sorts the held list and then flips a direction flag kept per column, so repeated clicks on a
 * header alternate between ascending and descending. The list given to the constructor or
 * setInvoices is kept by reference, so sorting reorders the caller's list too.
 */
package au.com.alrirex.activity.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Payment;

import app.util.DebugLog;
import app.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InvoiceReviewListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Payment> invoices;
	/**
	 * Zero means no row is highlighted. Any other value is matched against each invoice's id.
	 */
	int selectedId;

	public InvoiceReviewListAdapter(Context context, List<Payment> invoices) {
		super();
		this.invoices = invoices;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused, so every branch below must set the background and
		// due-date style again rather than rely on the defaults.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.invoice_review_list_record, null);
		}
		Payment invoice = invoices.get(position);
		// background
		if (selectedId != 0 && invoice.getId() == selectedId) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.cyan_50));
		} else {
			if (invoice.getPaymentDateTime() != null) {
				convertView.setBackgroundColor(context.getResources().getColor(R.color.lighter_gray));
			} else {
				convertView.setBackgroundColor(0x00000000);
			}
		}

		TextView invoiceIdText = (TextView) convertView.findViewById(R.id.invoice_id);
		TextView issueDateText = (TextView) convertView.findViewById(R.id.issue_date);
		TextView billToText = (TextView) convertView.findViewById(R.id.bill_to);
		TextView totalText = (TextView) convertView.findViewById(R.id.total);
		TextView dueDateText = (TextView) convertView.findViewById(R.id.due_date);

		invoiceIdText.setText(invoice.invoiceNumber());
		issueDateText.setText(StringUtil.formatDateNoTime(invoice.getInvoiceIssueDate()));
		billToText.setText(invoice.getCustomerName());
		totalText.setText(StringUtil.formatAmount(invoice.totalSaleAmount()));
		dueDateText.setText(StringUtil.formatDateNoTime(invoice.getInvoiceDueDate()));
		DebugLog.logDebugFormat("InvoiceReviewListAdapter","invoice due : %s",StringUtil.formatDateNoTime(invoice.getInvoiceDueDate()));

		// overdue due date in bold red
		if (invoice.isOverdue()) {
			dueDateText.setTypeface(null, Typeface.BOLD);
			dueDateText.setTextColor(Color.RED);
		} else if (invoice.getPaymentDateTime() != null) {
			dueDateText.setTypeface(null, Typeface.ITALIC);
			dueDateText.setTextColor(Color.GRAY);
		} else {
			dueDateText.setTypeface(null, Typeface.NORMAL);
			dueDateText.setTextColor(context.getResources().getColor(android.R.color.primary_text_light));
		}
		return convertView;
	}

	enum SortColumn {
		InvoiceId,
		BillTo,
		IssueDate,
		DueDate,
		Total
	}
	/**
	 * Direction multipliers, one per column. Each starts at 1 (ascending) and is negated after its
	 * column is sorted.
	 */
	private int invoiceIdOrder = 1;
	private int billToOrder = 1;
	private int issueDateOrder = 1;
	private int dueDateOrder = 1;
	private int totalOrder = 1;

	/**
	 * The comparator reads the current multiplier while Collections.sort runs, and the flip only
	 * happens after the sort. For example, the first click on Total sorts ascending with
	 * totalOrder 1, then sets it to -1. The second click multiplies every comparison by -1, giving
	 * descending order, and sets it back to 1. Each compared value must be non-null, because
	 * compareTo is called on it directly.
	 */
	public void sortBy(final SortColumn column) {

		Collections.sort(invoices, new Comparator<Payment>() {
			@Override
			public int compare(Payment lhs, Payment rhs) {
				int result = 0;
				int order = 0;
				if (column == SortColumn.InvoiceId) {
					result = lhs.invoiceNumber().compareTo(rhs.invoiceNumber());
					order = invoiceIdOrder;
				} else if (column == SortColumn.BillTo) {
					result = lhs.getCustomerName().compareTo(rhs.getCustomerName());
					order = billToOrder;

				} else if (column == SortColumn.IssueDate) {
					result = lhs.getInvoiceIssueDate().compareTo(rhs.getInvoiceIssueDate());
					order = issueDateOrder;
				} else if (column == SortColumn.DueDate) {
					result = lhs.getInvoiceDueDate().compareTo(rhs.getInvoiceDueDate());
					order = dueDateOrder;
				} else if (column == SortColumn.Total) {
					result = lhs.totalSaleAmount().compareTo(rhs.totalSaleAmount());
					order = totalOrder;
				}

				return result * order;
			}
		});

		if (column == SortColumn.InvoiceId) {
			invoiceIdOrder = invoiceIdOrder * -1;
		} else if (column == SortColumn.BillTo) {
			billToOrder = billToOrder * -1;
		} else if (column == SortColumn.IssueDate) {
			issueDateOrder = issueDateOrder * -1;
		} else if (column == SortColumn.DueDate) {
			dueDateOrder = dueDateOrder * -1;
		} else if (column == SortColumn.Total) {
			totalOrder = totalOrder * -1;
		}
		// The adapter notifies the view itself after sorting, so callers need not.
		notifyDataSetChanged();
	}

	@Override
	public Payment getItem(int position) {
		return invoices.get(position);
	}

	/**
	 * No notify is issued here. The highlight appears on the next getView.
	 */
	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return invoices.size();
	}

	@Override
	public long getItemId(int position) {
		// The entity id serves as the stable row id, the same value that selectedId is matched
		// against.
		return invoices.get(position).getId();
	}

	/**
	 * This only swaps the reference, so the caller must call notifyDataSetChanged. Sort directions
	 * are kept across swaps.
	 */
	public void setInvoices(List<Payment> invoices) {
		this.invoices = invoices;
	}
}
