/*
 * Backs the payment review list, where each payment becomes one row. A row shows the payment type,
 * the date, the net paid amount, an optional second-payment line, an optional refund line, the
 * voucher redemption, the customer name and a memo marker. The adapter works directly on the list
 * it is given, so sort reorders that list in place and then calls notifyDataSetChanged to redraw.
 * Each sortable column keeps its own direction multiplier of 1 or -1, and that multiplier flips
 * after every sort on the column, so repeated taps alternate the order. setSelectedId marks one
 * payment id whose row gets a highlight colour.
 */
package au.com.alrirex.activity.account;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Payment;

import app.util.FeatureFlags;
import app.util.StringUtil;
import app.util.DebugLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PaymentListAdapter extends BaseAdapter {
	/**
	 * These multipliers are applied to the compareTo results: 1 keeps the natural order and -1
	 * reverses it. Each starts at 1, so the first sort on a column is ascending.
	 */
	private int sortDateAscending = 1;
	private int sortTotalAscending = 1;
	private int sortPaymentTypeAscending = 1;
	private int sortVoucherAscending = 1;
	private int sortNameAscending = 1;
	enum SortColumn {
		DATE, Total, PaymentType, Voucher, Name
	};

	// layout
	private LayoutInflater inflater;

	/**
	 * Id of the highlighted payment; 0 means no row is highlighted.
	 */
	int selectedId;

	private List<Payment> payments;
	private Context context;

	public PaymentListAdapter(final Context context, final List<Payment> payments) {
		this.payments = payments;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View contentView,
						final ViewGroup parent) {
		// Rows are recycled, so the background and the optional lines below are set in both
		// branches of their conditions; otherwise a reused row would keep the colour or visibility
		// of the payment it last showed.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.payment_review_list_record,
					parent, false);
		}

		final Payment payment = payments.get(position);

		if (selectedId != 0 && payment.getId() == selectedId) {
			contentView.setBackgroundColor(context.getResources().getColor(R.color.cyan_50));
		} else {
			contentView.setBackgroundColor(Color.TRANSPARENT);
		}

		TextView textView = (TextView) contentView
				.findViewById(R.id.payment_type);
		if (payment.getPaymentMethod() != null) {
			textView.setText(payment.getPaymentMethod().getName());
		} else {
			textView.setText(context.getString(R.string.not_available));
		}

		textView = (TextView) contentView.findViewById(R.id.sale_date);
		textView.setText(StringUtil.formatMonthDayTime(payment.getPaymentDateTime()));

		textView = (TextView) contentView.findViewById(R.id.payment);
		// Amount shown for the first payment method. Example: sales 100, vouchers 10,
		// second-method share 30 and refund 0 give 60.
		double paymentAmt = payment.totalSales() - payment.getSumVoucherRedeem() - payment.getSalesForPayment2() + payment.totalRefund();
		textView.setText(StringUtil.formatAmount(paymentAmt));

		// payment 2
		LinearLayout paymentRecord2 = (LinearLayout) contentView.findViewById(R.id.payment_2_layout);
		if (payment.getSalesForPayment2() != 0) {
			paymentRecord2.setVisibility(View.VISIBLE);
			textView = (TextView) contentView.findViewById(R.id.payment_2);
			textView.setText(StringUtil.formatAmount(payment.getSalesForPayment2()));
			textView = (TextView) contentView.findViewById(R.id.payment_type_2);
			textView.setText(payment.getPaymentMethod2().getName());
		} else {
			paymentRecord2.setVisibility(View.GONE);
		}

		// refund
		LinearLayout refundRecord = (LinearLayout) contentView.findViewById(R.id.refund_layout);
		// A refund time marks the payment as refunded, and the line then shows the refund total
		// after a down-triangle marker.
		if (payment.getRefundDateTime() != null) {
			refundRecord.setVisibility(View.VISIBLE);
			textView = (TextView) contentView.findViewById(R.id.refund);
			textView.setText(String.format("\u25BC %s", StringUtil.formatAmount(payment.totalRefund())));
		} else {
			refundRecord.setVisibility(View.GONE);
		}

		textView = (TextView) contentView.findViewById(R.id.voucher);
		textView.setText(StringUtil.formatAmount(payment.getSumVoucherRedeem()));

		textView = (TextView) contentView.findViewById(R.id.name);
		// customer name for in-salon payment only
		if (FeatureFlags.isPosMode()) { // disable name
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(payment.getCustomerName());
		}

		// image mark if memo exists
		contentView.findViewById(R.id.memo).setVisibility(StringUtil.isNullOrEmpty(payment.getMemo()) ? View.INVISIBLE : View.VISIBLE);

		return contentView;
	}

	/**
	 * Sorts by the given column using that column's current multiplier, then flips the multiplier
	 * so the next call on the same column reverses the order; other columns keep their direction.
	 */
	public void sort(final SortColumn column) {
		Collections.sort(payments, new Comparator<Payment>() {
			@Override
			public int compare(final Payment lhs, final Payment rhs) {
				if (column == SortColumn.DATE) {
					int res = lhs.getPaymentDateTime().compareTo(
                            rhs.getPaymentDateTime())
							* sortDateAscending;
					DebugLog.logDebugFormat("PaymentListAdapter", "sorting : %s %s %b %d",
                            StringUtil.formatDateWithTime(lhs.getPaymentDateTime()),
                            StringUtil.formatDateWithTime(rhs.getPaymentDateTime()),
                            sortDateAscending, res);
					return res;
				} else if (column == SortColumn.PaymentType) {
					// A null payment method compares as greater than any value, so with multiplier
					// 1 it sorts last and after a flip it sorts first; two nulls are equal. The
					// Name column below follows the same rule.
					if (lhs.getPaymentMethod() != null && rhs.getPaymentMethod() != null) {
						return (lhs.getPaymentMethod().getName()).compareTo(rhs.getPaymentMethod().getName())
								* sortPaymentTypeAscending;
					}
                    else if (lhs.getPaymentMethod() == null && rhs.getPaymentMethod() == null) return 0;
                    else return (lhs.getPaymentMethod() == null ? 1 : -1) * sortPaymentTypeAscending;
				} else if (column == SortColumn.Total) {
					// Orders by sales minus voucher redemption; unlike the row's displayed amount,
					// this leaves out the second-method share and refunds.
					return ((Double) (lhs.totalSales() - lhs.getSumVoucherRedeem())).compareTo(
							rhs.totalSales() - rhs.getSumVoucherRedeem()) * sortTotalAscending;
				} else if (column == SortColumn.Voucher) {
					return (lhs.getSumVoucherRedeem().compareTo(
							rhs.getSumVoucherRedeem()))
							* sortVoucherAscending;
				} else if (column == SortColumn.Name) {
					if (lhs.getCustomerName() != null && rhs.getCustomerName() != null) {
						return (lhs.getCustomerName().compareTo(rhs.getCustomerName()))
								* sortNameAscending;
					}
					else if (lhs.getCustomerName() == null && rhs.getCustomerName() == null) return 0;
					else return (lhs.getCustomerName() == null ? 1 : -1) * sortNameAscending;
				} else
					return 0;
			}
		});

		// The flip happens after sorting, so the comparator above used the direction that was in
		// force before this call.
		if (column == SortColumn.DATE)
			sortDateAscending *= -1;
		else if (column == SortColumn.PaymentType)
			sortPaymentTypeAscending *= -1;
		else if (column == SortColumn.Total)
			sortTotalAscending *= -1;
		else if (column == SortColumn.Voucher)
			sortVoucherAscending *= -1;
		else if (column == SortColumn.Name)
			sortNameAscending *= -1;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return payments.size();
	}

	@Override
	public Payment getItem(final int position) {
		return payments.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Row ids are payment ids, so they stay tied to a payment when sorting moves rows.
		return payments.get(position).getId();
	}

	public void setSelectedId(final int selectedId) {
		this.selectedId = selectedId;
	}
}
